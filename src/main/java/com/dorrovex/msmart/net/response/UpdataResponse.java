/*
 * Extends the common reply with a nested version record that carries a version number, an
 * ismandatory flag and apk_url, all read-only through getters.
 */
package com.dorrovex.msmart.net.response;

public class UpdataResponse extends BaseResponse {

    private Version version;

    public Version getVersion() {
        return version;
    }

    public static class Version {
        private int version;
        private int ismandatory;
        private String apk_url;

        public int getVersion() {
            return version;
        }

        public int getIsmandatory() {
            return ismandatory;
        }

        public String getApk_url() {
            return apk_url;
        }
    }
}
