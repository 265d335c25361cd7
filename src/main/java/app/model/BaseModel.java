/*
 * Subclasses inherit a toString that serializes their fields to JSON through AppGlobals.GSON.
 */
package app.model;

import app.globals.AppGlobals;

public class BaseModel {

    @Override
    public String toString() {
        return AppGlobals.GSON.toJson(this);
    }
}
