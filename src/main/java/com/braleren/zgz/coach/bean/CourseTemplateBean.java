/*
 * Holds a course template id and name as private strings plus a public checked_status flag; unlike
 * most beans here it does not extend BaseSerializableData.
 */
package com.braleren.zgz.coach.bean;

//课程模版列表
public class CourseTemplateBean {

//    id	string	课程模版id
//    coursemould_name	string	课程模版名称

    private  String id;
    private  String coursemould_name;
    /**
     * Starts as "0" on every new instance and has no accessor, so code toggling it writes the
     * field directly; toString leaves it out.
     */
    public   String  checked_status = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursemould_name() {
        return coursemould_name;
    }

    public void setCoursemould_name(String coursemould_name) {
        this.coursemould_name = coursemould_name;
    }

    @Override
    public String toString() {
        return "CourseMouldBean{" +
                "id='" + id + '\'' +
                ", coursemould_name='" + coursemould_name + '\'' +
                '}';
    }
}
