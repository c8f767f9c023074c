/*
 * Gson model for the token endpoint's reply. @SerializedName maps expire_in, access_token and
 * token_type onto camel-case fields, while status and message bind by their own names. @Keep stops
 * code shrinking from removing or renaming the fields Gson fills by reflection.
 */
package com.huawei.cbg.phoenix.apigateway;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * response result
 *
 */
@Keep
public class JwtResponse {
    private int status;
    
    private String message;
    
    @SerializedName("expire_in")
    private int expireIn;
    
    /**
     * ApiGatewayTokenInterceptor joins this after tokenType with one space to form the X-HW-TOKEN
     * value.
     */
    @SerializedName("access_token")
    private String accessToken;
    
    @SerializedName("token_type")
    private String tokenType;
    
    public String getAccessToken() {
        return accessToken;
    }
    
    public int getExpireIn() {
        return expireIn;
    }
    
    public String getMessage() {
        return message;
    }
    
    public int getStatus() {
        return status;
    }
    
    public String getTokenType() {
        return tokenType;
    }
    
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
