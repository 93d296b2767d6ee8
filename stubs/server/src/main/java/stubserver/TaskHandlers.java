// Stand-in of the app's backend (stubs/server): the task list (rewards paid as tasks complete) and the 7-day sign-in.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaskHandlers {
    private TaskHandlers() {}

    static void register(BackendServer s) {
        s.on("api/task/getTaskList", TaskHandlers::taskList);
        s.on("api/task/sign_config", r -> signConfig(r.store, r.me()));
        s.on("api/task/sign", TaskHandlers::sign);
    }

    /** type_id 1 = daily tasks, 2 = newcomer tasks, 0 = all. A reward is paid when a task's count is reached. */
    static Object taskList(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        int type = r.i("type_id", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.TaskDef t : s.tasks) {
            if (type != 0 && t.typeId != type) continue;
            int done = Math.min(t.target, s.taskCount(me.id, t));
            boolean finished = done >= t.target;
            out.add(J.m("id", t.id, "type_id", t.typeId, "image", r.abs("static/task_" + t.event + ".png"), "name", t.name,
                    "exp", String.valueOf(t.reward), "reward_text", "+" + t.reward + "金币", "number", t.target,
                    "jump_url", jump(t.event), "url_type", 1, "pace", done * 100 / t.target, "is_finish", finished ? 1 : 0,
                    "finish_number", done, "is_reward", finished ? 1 : 0, "pace_txt", done + "/" + t.target,
                    "is_daily", t.daily ? 1 : 0));
        }
        return J.page(out, r.page(), r.rows(100));
    }

    /** The in-app screen each task sends the user to. */
    static String jump(String event) {
        switch (event) {
            case "publish": return "publish";
            case "comment": case "like": return "dynamic";
            case "follow": return "nearby";
            case "gift": return "chat";
            case "invite": return "invite";
            case "realname": return "realname";
            default: return "editinfo";
        }
    }

    /** The streak still counts when the last sign-in was today or yesterday. */
    static int streak(Store s, Store.User u) {
        return u.lastSignDay.equals(s.today()) || u.lastSignDay.equals(s.day(-1)) ? u.signTimes : 0;
    }

    static Map<String, Object> signConfig(Store s, Store.User me) {
        int streak = streak(s, me);
        boolean signed = me.lastSignDay.equals(s.today());
        int doneInCycle = streak == 0 ? 0 : ((streak - 1) % 7) + 1;
        if (!signed && doneInCycle == 7) doneInCycle = 0;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++)
            days.add(J.m("title", "第" + (i + 1) + "天", "goldnum", String.valueOf(Store.SIGN_GOLD[i]), "is_sign", i < doneInCycle ? 1 : 0));
        return J.m("sign_times", doneInCycle, "total_sign_times", streak, "is_sign", signed ? 1 : 0, "list", days);
    }

    static Object sign(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        if (me.lastSignDay.equals(s.today())) throw J.fail("今天已经签到过了");
        int streak = streak(s, me);
        int gold = Store.SIGN_GOLD[streak % 7];
        me.signTimes = streak + 1;
        me.lastSignDay = s.today();
        s.gold(me, gold, 7, "签到奖励", "连续签到第" + me.signTimes + "天");
        Map<String, Object> m = J.m("goldnum", String.valueOf(gold));
        m.putAll(signConfig(s, me));
        return J.msg("签到成功，获得" + gold + "金币", m);
    }
}
