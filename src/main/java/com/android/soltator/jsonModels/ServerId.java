/*
 * Carries a JSON reply with a server id, a server time and an error text. Gson fills all three,
 * which stay null when their keys are absent, and callers can only read them.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerId implements Serializable {

    private static final long serialVersionUID = -8273209705903687193L;

    @SerializedName(value = "servertime")
    private String servertime;

    @SerializedName(value = "server_id")
    private String serverId;
    
    @SerializedName(value = "error")
    private String error;

    public String getServertime() {

        return servertime;
    }

    public String getServerId() {

        return serverId;
    }
    
	public String getError()
	{
		return error;
	}

}
