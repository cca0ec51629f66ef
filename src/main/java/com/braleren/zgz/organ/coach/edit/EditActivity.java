package com.braleren.zgz.organ.coach.edit;

import com.braleren.zgz.organ.coach.add.AddActivity;
import com.braleren.zgz.organ.coach.bean.CoachitemBean;

/**
 * 功能：修改教练信息。The add form, filled from the "bean" extra (CoachitemBean) that
 * Detail_CoachActivity passes; saveCoach then carries the coach's coach_id.
 */
public class EditActivity extends AddActivity {

    @Override
    public void loadData() {
        CoachitemBean bean = (CoachitemBean) getIntent().getSerializableExtra("bean");
        title.setText("编辑");
        coach_id = bean.getCoach_id();
        etName.setText(bean.getCoach_name());
        setSex("0".equals(bean.getSex()) ? "0" : "1");
        etPhone.setText(bean.getMobile());
        tvTime.setText(bean.getEntry_time());
        etBasemoney.setText(bean.getBase_wage());
        etMoney.setText(bean.getHour_cost());
    }
}
