/*
 * Request body that Gson serializes for the normal and the concierge sign-in. The two-argument
 * constructor fills username and password; the three-argument one fills ConciergeCode, UserName
 * and password. Because Gson drops null fields by default, each form posts only the keys it set.
 */
package com.obmebex.android.login;

public class RaynaLoginObject {

    private String username;
	private String password;
    private String ConciergeCode;

    /**
     * Reads UserName, the field the three-argument constructor sets; getUsername reads username
     * instead.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserName;
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

   private String Password;
    public RaynaLoginObject(String username, String password){
        this.username=username;
        this.password=password;
    }

    public RaynaLoginObject(String conciergeCode, String userName, String password) {

        this.ConciergeCode = conciergeCode;
        this.UserName = userName;
        this.password = password;
    }

    public String getConciergeCode() {
        return ConciergeCode;
    }

    public void setConciergeCode(String conciergeCode) {
        this.ConciergeCode = conciergeCode;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
