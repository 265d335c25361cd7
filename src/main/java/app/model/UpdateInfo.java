package app.model;

import cy.c_2;

public class UpdateInfo extends BaseModel {

    @c_2("")
    private boolean enabled;

    @c_2("")
    private String filePath;

    @c_2("")
    private String signature;

    @c_2("")
    private String md5;

    @c_2("")
    private String url;

    @c_2("")
    private String ver;

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }
}
