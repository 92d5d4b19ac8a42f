/*
 * Signs every outgoing OkHttp request and retries once after a 401. intercept chooses which
 * parameters to sign by HTTP method and body type, then hands the sorted parameter string to
 * requestBuild. requestBuild joins method, stored header value, timestamp, host-and-path and
 * parameters into one string, hashes it with StringUtils.md5, Base64-encodes the result and adds
 * it with the token headers. On a 401 with hostInit set, it calls the init endpoint, stores the
 * new token in TokenHelper and SPUtils, and resends the original request. That resend is signed
 * again and picks up the new token.
 */
package com.gardadex.milv.httplib.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.httplib.TokenHelper;
import com.gardadex.milv.httplib.bean.TokenBean;
import com.gardadex.milv.httplib.utils.ASCIISortUtil;
import com.gardadex.milv.httplib.utils.StringUtils;
import com.gardadex.milv.util.SPUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 参数签名，用来对传入的URL做验证
 * GET请求对URL中的所有参数按照参数名的ASCII码排序，
 * POST请求对请求体中的所有参数按照参数名的ASCII码排序，然后把排序后的键值对一起组合进行签名
 */
public class UrlInterceptor implements Interceptor {
    /**
     * Read only on the 401 path, for TokenHelper and SPUtils; it must be set before such a
     * response can arrive.
     */
    public Context context;
    public String hostInit = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String ascIISortString = "";//排序之后的参数
        if (request.method().equals("POST")) {
            RequestBody body = request.body();
            // Uploads are signed with query parameters only, so the multipart body is never read
            // or parsed here.
            if (body != null && body.contentType() != null && body.contentType().type().contains("multipart")) {//上传文件
                ascIISortString = getASCIISortString(httpUrl);
            } else {
                ascIISortString = postASCIISortString(request);
            }
        } else if (request.method().equals("PUT")) {
            ascIISortString = postASCIISortString(request);
        } else if (request.method().equals("DELETE")) {
            // A DELETE with a body is signed like a POST; without one, it is signed like a GET.
            if (request.body() != null) {
                ascIISortString = postASCIISortString(request);
            } else {
                ascIISortString = getASCIISortString(httpUrl);
            }
        } else {
            // GET and any other method sign the query parameters.
            ascIISortString = getASCIISortString(httpUrl);
        }
        requestBuild(request, ascIISortString);
        Log.e("asc------->", "->" + requestBuild(request, ascIISortString).build());
        //原始请求的返回值
        Response response = chain.proceed(requestBuild(request, ascIISortString).build());
        if (response.code() == 401) {
            if (TextUtils.isEmpty(hostInit)) {//如果初始化的url为空 表示没有初始化过 直接跳出
                return response;
            }
            response.close();//同一连接上还要再发请求，先读完这次的返回
            //走初始化接口 拿到最新的token
            Request.Builder builder1 = new Request.Builder().url(hostInit + "api/init").get().build().newBuilder();
            // The init call does not go through requestBuild, so it carries only these two flag
            // headers, with no signature or Authorization.
            builder1.addHeader("X-ISAPP", String.valueOf(1));
            builder1.addHeader("X-ISAPI", String.valueOf(1));
            Response response1 = chain.proceed(builder1.build());
            if (response1.code() == 200) {//初始化成功的情况
                // The body is read fully as text, then Gson fills TokenBean by matching JSON field
                // names.
                String str = response1.body().string();
                Gson gson = new GsonBuilder().create();
                TokenBean tokenBean = gson.fromJson(str, TokenBean.class);
                // TokenHelper must be updated before the retry below, because requestBuild reads
                // the header value and token from it.
                TokenHelper.getInstance(context).putTokenBean(tokenBean);
                SPUtils.setParam("token", context, "token", tokenBean.getToken());
                SPUtils.setParam("token", context, "sk", tokenBean.getSk());
                //原来的请求需要重新生成一份新的签名
                return chain.proceed(requestBuild(request, ascIISortString).build());
            } else {//初始化失败的情况
                // A failed init reply is returned in place of the original 401, so the caller sees
                // the init status and body.
                return response1;
            }
        }
        return response;
    }

    /**
     * 传入的URL参与签名 --请求的时候全部生成签名一并发送
     *
     * @param request 请求
     * @return 添加了签名头的请求构建器
     */
    private static Request.Builder requestBuild(Request request, String ascIISortString) {
        // Starts from the original request's builder, so its URL, method, body and existing
        // headers are kept and the signing headers are added on top.
        Request.Builder requestBuilder = request.newBuilder();
        //拿到保存的token
        TokenHelper tokenHelper = TokenHelper.getInstance(MyApplication.getInstance());
        //精确到毫秒级的时间戳
        String timestmps = String.valueOf(System.currentTimeMillis());
        String Jwt = "";
        // Jwt always contains the "/" and the timestamp, so it is never empty and the header block
        // below always runs.
        Jwt = tokenHelper.getHeaders() + "/" + timestmps;//时间戳
        //请求的URL
        StringBuilder sb = new StringBuilder();
        String url = "";
        String urlTo = request.url().toString();
        if (TextUtils.isEmpty(ascIISortString)) {//为空的情况下 只是过滤url进行签名
            String scheme = request.url().scheme();//http/https
            url = urlTo.substring(scheme.length() + 3, urlTo.length());//不要协议了(http://)+3
        } else {
            int mark = urlTo.indexOf("?");
            if (mark == -1) {//没有?---post请求的情况或没有request后面没有参数的情况
                String scheme = request.url().scheme();//http/https
                url = urlTo.substring(scheme.length() + 3, urlTo.length());//不要协议了(http://)+3
            } else {//有参数的情况
                String scheme = request.url().scheme();//http/https
                url = urlTo.substring(scheme.length() + 3, mark);//不要协议了(http://)+3 和 ？
            }
        }
        // The signed form is METHOD/header/timestamp/hostpath?params; the "?" is appended even
        // when there are no parameters, e.g. "POST/<header>/<timestamp>/h/p?".
        sb.append(request.method()).append("/").
                append(TextUtils.isEmpty(Jwt) ? "" : Jwt + "/").//Jwt可以为空
                append(url).
                append(TextUtils.isEmpty(ascIISortString) ? "?" : "?" + ascIISortString);
        Log.e("sb------->", sb.toString());
        //参与签名的信息取md5后转成base64
        String xSingingkey = StringUtils.md5(sb.toString());
        String key = "";
        // Base64 is applied to the bytes of the md5 result string; NO_WRAP keeps the header value
        // on one line.
        key = Base64.encodeToString(xSingingkey.getBytes(), Base64.NO_WRAP);
        Log.e("key---->", key);
        if (!TextUtils.isEmpty(Jwt)) {
            //添加头
            requestBuilder.addHeader("X-Hztimestmps", timestmps);//时间戳
            requestBuilder.addHeader("X-ISAPP", String.valueOf(1));
            requestBuilder.addHeader("X-ISAPI", String.valueOf(1));
            requestBuilder.addHeader("X-Signingkey", TextUtils.isEmpty(key) ? "" : key);//固定参数信息的签名
            // Authorization carries the raw token with no scheme prefix, or an empty value when
            // none is stored.
            requestBuilder.addHeader("Authorization", TextUtils.isEmpty(tokenHelper.getTokenBean().getToken()) ? "" : tokenHelper.getTokenBean().getToken());
        }
        return requestBuilder;
    }

    /**
     * get 请求的时候拿到所有参数 按照签名生成规则排序
     */
    private static String getASCIISortString(HttpUrl httpUrl) {
        int size = httpUrl.querySize();
        Map<String, Object> retMap = new HashMap<>();
        // One map entry per name, so a repeated query parameter keeps only its last value; e.g.
        // a=1&a=2 signs only a=2.
        for (int i = 0; i < size; i++) {
            String key = httpUrl.queryParameterName(i);
            String value = httpUrl.queryParameterValue(i);
            retMap.put(key, value);
        }
        return ASCIISortUtil.formatQueryParaMap(retMap, false);
    }

    /**
     * post 请求拿到所有参数按照签名生成规则排序
     */
    private static String postASCIISortString(Request request) {
        Map<String, Object> retMap = new HashMap<>();
        // Form bodies are read field by field; any other body is written into a local buffer and
        // parsed as a JSON object.
        if (request.body() instanceof FormBody) {//被指定为表单信息的情况  也是可以知道参数信息的
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                String key = body.name(i);
                String value = body.value(i);
                retMap.put(key, value);
            }
        } else {
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer);
                Log.e("-------->", request.body() + "---");
                String postParam = buffer.readUtf8();
                // Whole numbers are read back as Long, so they are signed as they are sent.
                Gson gson = new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                            public JsonElement serialize(Double src,
                                                         Type typeOfSrc,
                                                         JsonSerializationContext context) {
                                if (src == src.longValue())
                                    return new JsonPrimitive(src.longValue());
                                return new JsonPrimitive(src);
                            }
                        })
                        .create();
                Map retMapNull = gson.fromJson(postParam, HashMap.class);
                // Gson returns null for an empty body, and the second parse of the same text then
                // leaves retMap null, which the check below turns into an empty string.
                if (retMapNull != null) {
                    retMap.putAll(retMapNull);
                } else {
                    Gson gson1 = new GsonBuilder()
                            .create();
                    retMap = gson1.fromJson(postParam, HashMap.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null == retMap || retMap.isEmpty()) {//requset 有body 但是参数是空的（比如退出接口）
            return "";//防止崩溃 签名的时候要做一定处理 去掉问号？
        }
        String str = ASCIISortUtil.formatQueryParaMap(retMap, false);
        return str;
    }

}
