package com.prisania.tutorunion.social;

import android.widget.EditText;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.activity.EditTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditTextTest extends SocialAppTest {

    /**
     * Taps the title row of the question screen, types into the editor it opens and saves back; returns the title
     * and the text the editor showed when it opened.
     */
    private static String editTitle(AskQuestionActivity ask, String typed) {
        ask.findViewById(R.id.activity_ask_question_linear_title).performClick();
        EditTextActivity editor = nextForResult(ask, EditTextActivity.class, 1009);
        assertTrue(texts(editor.getWindow().getDecorView()).contains("问题标题"));
        EditText content = editor.findViewById(R.id.activity_single_edit_text_et_content);
        String shown = content.getText().toString();
        content.setText(typed);
        find(editor.getWindow().getDecorView(), "保存").performClick();
        returnResult(ask, editor);
        return shown;
    }

    @Test
    public void theEditorReturnsItsTextToTheCallerAndABlankTextLeavesTheFieldUnfilled() throws Exception {
        storeOnDevice(user("13800000001", "我"));
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();

        assertEquals("", editTitle(ask, "深蹲时膝盖疼怎么办"));
        assertEquals("已填写", text(ask.findViewById(android.R.id.content), R.id.activity_ask_question_tv_title));

        // The editor opens with the text returned before; a blank text is refused by the caller.
        assertEquals("深蹲时膝盖疼怎么办", editTitle(ask, "   "));
        assertEquals("未填写", text(ask.findViewById(android.R.id.content), R.id.activity_ask_question_tv_title));
        assertEquals("", editTitle(ask, "练背"));
    }
}
