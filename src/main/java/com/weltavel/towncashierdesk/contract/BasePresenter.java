/*
 * Base presenter contract with one start method that takes a String-to-String HashMap.
 */
package com.weltavel.towncashierdesk.contract;

import java.util.HashMap;

public interface BasePresenter {

    void start(HashMap<String, String> loginList);

}
