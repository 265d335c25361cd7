/*
 * Data holder whose two public strings Gson fills from JSON and writes back to JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo extends BaseModel {

    @SerializedName("")
    public String primaryValue;

    @SerializedName("")
    public String secondaryValue;


}
