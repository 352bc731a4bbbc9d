/*
 * An empty subclass; all behaviour comes from the androidx FileProvider.
 */
package com.weltavel.towncashierdesk.utils;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
