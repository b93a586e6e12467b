// Stand-in for the Wortise SDK (the real ad service can't be had here).
package com.wortise.ads;

public enum AdError {

    NO_FILL("No fill");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
