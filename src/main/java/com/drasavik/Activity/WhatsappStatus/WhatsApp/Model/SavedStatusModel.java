package com.drasavik.Activity.WhatsappStatus.WhatsApp.Model;

/**
 * One saved status file in the WhatsSaver folder.
 */
public class SavedStatusModel {

    private String path;
    private String pack;

    /**
     * path is absolute; pack names the app the status came from.
     */
    public SavedStatusModel(String path, String pack) {
        this.path = path;
        this.pack = pack;
    }

    public String getPath() {
        return path;
    }

    public String getPack() {
        return pack;
    }
}
