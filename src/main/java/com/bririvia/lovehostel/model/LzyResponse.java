/*
 * Carries a response status code, a message and a payload of any type in public fields, and prints
 * them for logs.
 */
package com.bririvia.lovehostel.model;

import java.io.Serializable;

/**
 *
 * 描    述：通用的返回数据模型类
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public T data;
    public int code;
    public String msg;

    @Override
    public String toString() {
        // Puts each field on its own indented line. The payload uses its own toString, and a null
        // shows as "null".
        return "LzyResponse{" +
            "\n\tcode=" + code +
            "\n\tmsg='" + msg + '\'' +
            "\n\tdata=" + data +
            "\n}";
    }
}
