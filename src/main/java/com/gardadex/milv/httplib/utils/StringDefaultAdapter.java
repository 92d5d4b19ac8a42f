package com.gardadex.milv.httplib.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

// 实现序列化和反序列化
public class StringDefaultAdapter implements JsonSerializer<String>,
        JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc,
                                 JsonSerializationContext context)
    {
        return new JsonPrimitive(src);
    }

    // json --> Object

    /**
     * 这里我们只处理了类型为String的，json对象可能返回“” 或true，没有或null
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {
        try {
            if (json.getAsString()==null){
                return "";
            }
        } catch (Exception e) {
            //把异常记录下来
            e.printStackTrace();
        }
        return json.getAsString();
    }
}
