/*
 * Gson hook for the groepspecifiek value: an object is read field by field into a GroupSpecific,
 * and anything else yields an empty GroupSpecific. A non-object value therefore never fails the
 * parse of the surrounding vacancy.
 */
package com.norbenex.mobile.recruitment.services.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.norbenex.mobile.recruitment.models.vacancy.GroupSpecific;
import com.norbenex.mobile.recruitment.services.TangramService;

import java.lang.reflect.Type;

/**
 * The server sends "groepspecifiek" as an object, or as another value (such as an empty string)
 * when a vacancy has none; that becomes an empty GroupSpecific.
 */
public class GroupSpecificDeserializer implements JsonDeserializer<GroupSpecific> {

    @Override
    public GroupSpecific deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            // This Gson has no deserializer for GroupSpecific, so it reads the fields itself.
            return TangramService.createGsonConfig(GroupSpecific.class).fromJson(json, GroupSpecific.class);
        }
        // Arrays, strings and numbers all end here; for example, an array gives a GroupSpecific
        // whose four fields are all null.
        return new GroupSpecific();
    }
}
