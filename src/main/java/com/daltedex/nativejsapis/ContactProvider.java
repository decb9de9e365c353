package com.daltedex.nativejsapis;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import com.daltedex.smartinput5.TPApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JavaScript interface "contactProvider": the phone's contacts as JSON [{name, number}]. */
public class ContactProvider {
    @JavascriptInterface
    public String getContacts() {
        JSONArray contacts = new JSONArray();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = TPApplication.getAppContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("number", cursor.getString(1)));
            }
        } catch (SecurityException | JSONException e) {
            // no permission to read contacts: none are given
        }
        return contacts.toString();
    }
}
