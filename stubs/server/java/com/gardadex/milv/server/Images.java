// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.gardadex.milv.server.ApiServer.Access.OPEN;

/**
 * Placeholder pictures (/img/&lt;kind&gt;_&lt;n&gt;.png, one colour per kind), QR codes
 * (/img/qrcode_&lt;text&gt;.png) and captcha images.
 */
public class Images {
    private static final Map<String, Color> COLOURS = new HashMap<>();
    private static final Map<String, byte[]> CACHE = new HashMap<>();

    static {
        COLOURS.put("area", new Color(0x4a90e2));
        COLOURS.put("spot", new Color(0x50b36b));
        COLOURS.put("hotel", new Color(0xb07cd8));
        COLOURS.put("plan", new Color(0xf5a623));
        COLOURS.put("tour", new Color(0xe2574c));
        COLOURS.put("avatar", new Color(0x9b9b9b));
        COLOURS.put("banner", new Color(0x2bb5b0));
        COLOURS.put("article", new Color(0xd4a373));
        COLOURS.put("post", new Color(0x7ac143));
        COLOURS.put("topic", new Color(0xff7a9c));
        COLOURS.put("start", new Color(0x3d5a80));
        COLOURS.put("coupon", new Color(0xffcc33));
    }

    static void register(ApiServer s) {
        s.get("/img/{name}", OPEN, r -> new ApiServer.Raw(png(r.path("name")), "image/png"));
    }

    static synchronized byte[] png(String file) throws Exception {
        byte[] cached = CACHE.get(file);
        if (cached != null) {
            return cached;
        }
        String name = file.replace(".png", "");
        String kind = name.replaceAll("[_0-9].*$", "");
        byte[] bytes = encode(kind.equals("qrcode") ? qrcode(name.substring("qrcode_".length())) : placeholder(kind));
        CACHE.put(file, bytes);
        return bytes;
    }

    /** A solid picture in the kind's colour: square for avatars. */
    private static BufferedImage placeholder(String kind) {
        Color c = COLOURS.containsKey(kind) ? COLOURS.get(kind) : new Color(0xcccccc);
        boolean square = kind.equals("avatar");
        BufferedImage img = new BufferedImage(square ? 120 : 320, square ? 120 : 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        return img;
    }

    /** A 240x240 QR code of the text. */
    private static BufferedImage qrcode(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return img;
    }

    /** A 120x40 picture showing the code, with a little noise. */
    static byte[] captcha(String code) throws Exception {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xf2f2f2));
        g.fillRect(0, 0, 120, 40);
        Random rnd = new Random();
        g.setColor(new Color(0xbbbbbb));
        for (int i = 0; i < 6; i++) {
            g.drawLine(rnd.nextInt(120), rnd.nextInt(40), rnd.nextInt(120), rnd.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.setColor(new Color(0x4a4a4a));
        for (int i = 0; i < code.length(); i++) {
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 30 + rnd.nextInt(5) - 2);
        }
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
