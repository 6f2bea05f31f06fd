/*
 * Email id and gp id that Gson turns into JSON keys emailId and gpId; sendGooglePlusSignInRequest
 * passes its userId as gpId.
 */
package com.obmebex.android.login;

public class RaynaLoginGooglePlusObject {

	private String emailId;
	private String gpId;
    public RaynaLoginGooglePlusObject(String emailId, String gpId){
    	this.emailId=emailId;
    	this.gpId=gpId;
    }
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getGpId() {
		return gpId;
	}
	public void setGpId(String gpId) {
		this.gpId = gpId;
	}

}
