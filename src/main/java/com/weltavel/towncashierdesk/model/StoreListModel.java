package com.weltavel.towncashierdesk.model;

/** A row of the store list (StoreRvAdapter: cover image and title); no field is read. */
public class StoreListModel {
}
