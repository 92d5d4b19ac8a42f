// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.gardadex.milv.server.ApiServer.Part;
import com.gardadex.milv.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.OPEN;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.s;

/**
 * File uploads in parts. POST /api/upload plans the parts; "cloud" uploads then post each part as
 * an OSS-style form to the plan's host (this server's /api/upload/part), "local" ones to /api/files;
 * the complete call joins the parts and the file is served back at /files/&lt;upload_id&gt;/&lt;name&gt;.
 */
public class UploadRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.post("/api/upload", LOGIN, r -> {
            String filename = r.need("filename", "文件名不能为空");
            long total = (long) Double.parseDouble(r.need("total_size", "文件大小有误"));
            if (total <= 0) {
                throw new ApiError(400, "文件不能为空");
            }
            int partSize = size(r.p("part_size"));
            int partNum = (int) ((total + partSize - 1) / partSize);
            String setting = "local".equals(r.p("upload_setting")) ? "local" : "cloud";
            JsonObject up = db.insert("uploads", o("user_id", r.uid(), "filename", filename,
                    "file_type", r.p("file_type") == null ? "application/octet-stream" : r.p("file_type"),
                    "upload_type", r.p("upload_type"), "total_size", total, "part_size", partSize,
                    "part_num", partNum, "setting", setting, "url", ""));
            int id = n(up, "id");
            JsonArray parts = new JsonArray();
            if (setting.equals("cloud")) {
                for (int i = 1; i <= partNum; i++) {
                    String policy = java.util.Base64.getEncoder().encodeToString(
                            ("{\"upload_id\":" + id + ",\"part\":" + i + "}").getBytes("UTF-8"));
                    parts.add(o("accessid", "MILV" + id, "policy", policy, "signature", ApiServer.md5(policy),
                            "callback", "", "dir", "uploads/" + id + "/", "filename", "part" + i,
                            "host", s.base() + "/api/upload/part", "expire", Store.now() + 3600));
                }
            }
            return ok("data", o("upload_id", String.valueOf(id), "part_num", partNum, "part_size", partSize,
                    "file_size", total), "list", parts);
        });

        // The storage host of a cloud plan: an OSS-style form post of one part.
        s.post("/api/upload/part", OPEN, r -> {
            String policy = String.valueOf(r.p("policy"));
            // Only checks that the Signature field is the MD5 of the policy text, and ignores the
            // expire value and the access id. A real OSS form post instead signs the policy with
            // HMAC-SHA1 under a secret key and rejects a policy whose expiration has passed.
            if (!ApiServer.md5(policy).equals(r.p("Signature"))) {
                throw new ApiError(403, "上传签名错误");
            }
            Part file = r.parts.get("file");
            String key = r.need("key", "缺少存储路径");
            if (file == null || !key.matches("uploads/\\d+/part\\d+")) {
                throw new ApiError(400, "上传内容有误");
            }
            db.blobs.put(key, file.data);
            return ok("key", key);
        });

        s.post("/api/files", OPEN, r -> {
            Part file = r.parts.get("file");
            JsonObject up = db.byId("uploads", r.i("upload_id", 0));
            if (file == null || up == null) {
                throw new ApiError(400, "上传内容有误");
            }
            db.blobs.put("uploads/" + n(up, "id") + "/part" + r.i("part_now", 1), file.data);
            return ok("data", o("upload_id", String.valueOf(n(up, "id")), "part_now", r.i("part_now", 1)));
        });

        s.put("/api/upload/cloudcomplete/{id}", LOGIN, r -> complete(db, r));
        s.put("/api/upload/localcomplete/{id}", LOGIN, r -> complete(db, r));

        s.get("/files/{id}/{name}", OPEN, r -> {
            JsonObject up = db.need("uploads", r.pathInt("id"), "文件不存在");
            byte[] bytes = db.blobs.get("file:" + n(up, "id"));
            if (bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            return new ApiServer.Raw(bytes, s(up, "file_type"));
        });
    }

    private static JsonObject complete(Store db, Req r) throws Exception {
        JsonObject up = db.need("uploads", r.pathInt("id"), "上传任务不存在");
        if (n(up, "user_id") != r.uid()) {
            throw new ApiError(404, "上传任务不存在");
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 1; i <= n(up, "part_num"); i++) {
            byte[] part = db.blobs.get("uploads/" + n(up, "id") + "/part" + i);
            if (part == null) {
                throw new ApiError(400, "文件分片不完整");
            }
            all.write(part);
        }
        db.blobs.put("file:" + n(up, "id"), all.toByteArray());
        String url = db.server().base() + "/files/" + n(up, "id") + "/" + URLEncoder.encode(s(up, "filename"), "UTF-8");
        up.addProperty("url", url);
        return ok("data", o("upload_id", String.valueOf(n(up, "id")), "url", url));
    }

    /** part_size as sent: a number, or a product such as "200*1024". */
    private static int size(String v) {
        int n = 1;
        try {
            for (String f : String.valueOf(v).split("\\*")) {
                n *= Integer.parseInt(f.trim());
            }
        } catch (NumberFormatException e) {
            return 1048576;
        }
        return n <= 0 ? 1048576 : n;
    }
}
