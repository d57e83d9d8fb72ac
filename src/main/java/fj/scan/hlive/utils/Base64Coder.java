/*
 * Encodes bytes as MIME Base64 split into 76-character CRLF lines, adding a final CRLF.
 */
package fj.scan.hlive.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 上传图片用的Base64编码，每76个字符一行
 */
public class Base64Coder {

    public static String encodeLines(byte[] in) {
        return Base64.getMimeEncoder(76, "\r\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(in) + "\r\n";
    }
}
