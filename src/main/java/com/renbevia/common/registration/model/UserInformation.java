/*
 * One shared instance serves the whole process. The profile is null until a get_user answer is
 * stored, and the JsonObject is kept as given, so changing it changes the shared one.
 */
package com.renbevia.common.registration.model;

import com.google.gson.JsonObject;

/**
 * The signed-in user's profile as the swarm server last sent it.
 */
public class UserInformation {
    private static final UserInformation INSTANCE = new UserInformation();
    private JsonObject userInformationJson;

    public static UserInformation getInstance() {
        return INSTANCE;
    }

    public JsonObject getUserInformationJson() {
        return userInformationJson;
    }

    public void setUserInformationJson(JsonObject userInformationJson) {
        this.userInformationJson = userInformationJson;
    }
}
