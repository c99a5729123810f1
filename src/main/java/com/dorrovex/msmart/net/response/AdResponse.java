/*
 * Maps a JSON reply holding an adplan array into AdResponse objects with Gson, with getResult as
 * the entry point and each array element becoming an Adplan.
 */
package com.dorrovex.msmart.net.response;

import com.google.gson.Gson;

import java.util.List;

public class AdResponse extends BaseResponse {

    private List<Adplan> adplan;

    public List<Adplan> getAdplan() {
        return adplan;
    }

    public void setAdplan(List<Adplan> adplan) {
        this.adplan = adplan;
    }

    public static AdResponse getResult(String string) {
        return new Gson().fromJson(string, AdResponse.class);
    }

    /**
     * Gson fills img_url and innerid from JSON keys of exactly those names, so renaming either
     * field stops it from being parsed.
     */
    public static class Adplan {
        private String img_url;

        private String innerid;

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
