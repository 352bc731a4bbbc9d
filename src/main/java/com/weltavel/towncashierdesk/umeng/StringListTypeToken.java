/*
 * Captures ArrayList<String> as a Gson type for reading saved ID lists.
 */
package com.weltavel.towncashierdesk.umeng;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {

}
