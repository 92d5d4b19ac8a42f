/*
 * Converts Serializable objects and lists to Base64 text through Java object streams, and back
 * again. The encode methods write with ObjectOutputStream and then Base64 DEFAULT. The decode
 * methods reverse those steps, so their input has to come from the matching encoder.
 */
package com.gardadex.milv.httplib.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SerializableUtil {
    /*base64编码的List对象*/
    public static <E> String list2String(List<E> retList) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 将Java对象写入byte数组输出流
        ObjectOutputStream out = new ObjectOutputStream(os);
        // writeObject throws NotSerializableException if the list or any element is not
        // Serializable.
        out.writeObject(retList);
        // 将byte数组输出流编码成Base64编码的String字符串
        String result = new String(Base64.encode(os.toByteArray(), Base64.DEFAULT));
        out.close();
        return result;

    }

    public static String obj2Str(Object retObj) throws IOException {
        String result = "";
        // 将Java对象写入byte数组输出流
        if (retObj == null) {
            return result;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(os);
        out.writeObject(retObj);
        // 将byte数组输出流编码成Base64编码的String字符串
        result = new String(Base64.encode(os.toByteArray(), Base64.DEFAULT));
        out.close();
        return result;
    }

    /**
     * base64编码的Object对象
     * obj  要转化为Object对象string
     * 解码得到Object对象
     *
     * @param obj
     * @return
     * @throws StreamCorruptedException
     * @throws IOException
     */
    public static Object str2Obj(String obj) throws StreamCorruptedException, IOException {
        // 将Base64编码的字符串解码成byte数组
        byte[] intentBytes = Base64.decode(obj.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(intentBytes);
        // The constructor reads the stream header, so empty or malformed input fails here with an
        // IOException.
        ObjectInputStream ois = new ObjectInputStream(bais);
        try {
            // If the stored class cannot be found at run time, the method returns null instead of
            // throwing.
            Object retObjs = (Object) ois.readObject();
            return retObjs;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /*解码得到List Of class*/
    public static <E> List<E> string2List(String retListString) throws StreamCorruptedException, IOException {

        // 将Base64编码的字符串解码成byte数组
        byte[] intentBytes = Base64.decode(retListString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(intentBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<E> retList = null;
        try {
            // The cast is unchecked: element types are not verified, so a mismatched E only fails
            // later, when the elements are used.
            retList = (List<E>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return retList;
    }
}
