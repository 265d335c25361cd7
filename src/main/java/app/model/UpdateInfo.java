/*
 * Gson sets and serializes all six private fields by reflection, while only filePath and url have
 * getters; the toString inherited from BaseModel prints every field as JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo extends BaseModel {

    @SerializedName("")
    private boolean enabled;

    @SerializedName("")
    private String filePath;

    @SerializedName("")
    private String signature;

    @SerializedName("")
    private String md5;

    @SerializedName("")
    private String url;

    @SerializedName("")
    private String ver;

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
