package com.drasavik.Utils;

/**
 * The remote-config address is kept hidden in R.string.tatyatope; it is handed on as stored.
 */
public class UpdaterClass {

    /**
     * Returns its argument unchanged.
     */
    public String pushnotifacation(String value) {
        return value;
    }
}
