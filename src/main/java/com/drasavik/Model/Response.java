/*
 * A plain holder that Gson fills from the API's JSON. Field names must match the JSON keys, since
 * no name mapping is declared. Any key absent from the reply leaves its field null, medias
 * included.
 */
package com.drasavik.Model;

import java.util.List;

/**
 * Answer of the video-link API: one video page and its downloadable media.
 */
public class Response {

    private String title;
    private String source;
    private String thumbnail;
    private List<Media> medias;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * One downloadable variant. quality and extension are kept as the server's strings, with no
     * parsing here.
     */
    public static class Media {

        private String url;
        private String quality;
        private String extension;

        public String getUrl() {
            return url;
        }

        public String getQuality() {
            return quality;
        }

        public String getExtension() {
            return extension;
        }
    }
}
