/*
 * Pairs an operation code with a JSON parameter object and renders both under "OpCode" and
 * "Parameters". The no-argument constructor leaves opCode 0 and parameters null, and org.json's
 * put with null omits the "Parameters" key.
 */
package com.samsung.accessory.transfer.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest {
    private JSONObject parameters;
    private int opCode;

    public JsonRequest() {}
    
    public JsonRequest(int opCode, JSONObject parameters) {
        this.opCode = opCode;
        this.parameters = parameters;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("OpCode", this.opCode);
        jsonRequest.put("Parameters", this.parameters);
        return jsonRequest;
    }
}
