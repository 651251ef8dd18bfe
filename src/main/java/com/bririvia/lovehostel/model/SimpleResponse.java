/*
 * Holds a code and message with no payload, and converts them into an LzyResponse.
 */
package com.bririvia.lovehostel.model;

import java.io.Serializable;

/**
 *
 * 描    述：通用响应,返回的数据中不带泛型
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int retcode;
    public String message;

    /**
     * Copies retcode into code and message into msg. Data stays null, and the raw type carries no
     * payload type.
     */
    public LzyResponse toLzyResponse(){
        LzyResponse response = new LzyResponse();
        response.code = retcode;
        response.msg = message;
        return response;
    }
}
