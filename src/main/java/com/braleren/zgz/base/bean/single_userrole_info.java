/*
 * Serializable role data for a logged-in user. getLogin_hymm uses it as the type argument when
 * binding the login reply to single_base_info. It holds role, token, student id, coach type and
 * alliance type as strings with plain getters and setters.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_userrole_info extends BaseSerializableData {
    private String userRole;//登录用户的角色

    private String token;//登录用户token

    /**
     * Bound like the other fields but left out of toString.
     */
    private String student_id;

    //教练资格认证类型
    private String coachType;

    /**
     * A string; the code defines no allowed values for it.
     */
    private String alliance_type;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getCoachType() {
        return coachType;
    }

    public void setCoachType(String coachType) {
        this.coachType = coachType;
    }

    public String getAlliance_type() {
        return alliance_type;
    }

    public void setAlliance_type(String alliance_type) {
        this.alliance_type = alliance_type;
    }

    @Override
    public String toString() {
        // Prints role, token, coach type and alliance type but not student_id, so logged output
        // will not show the student id.
        return "single_userrole_info{" +
                "userRole='" + userRole + '\'' +
                ", token='" + token + '\'' +
                ", coachType='" + coachType + '\'' +
                ", alliance_type='" + alliance_type + '\'' +
                '}';
    }
}
