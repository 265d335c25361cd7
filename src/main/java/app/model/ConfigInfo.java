package app.model;

import cy.c_2;

public class ConfigInfo extends BaseModel {

    @c_2("")
    public String primaryValue;

    @c_2("")
    public String secondaryValue;


}
