/*
 * Cuts an EditText down to a maximum length as the user types. The cursor stays where it was, or
 * moves to the new end if that position no longer exists.
 */
package com.norribex.smartpower.TextWatcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class FeedBackTextWatcher implements TextWatcher {
    private EditText edit_content;
    private int maxLength;

    public FeedBackTextWatcher(EditText edit_content, int maxLength) {
        this.edit_content=edit_content;
        this.maxLength=maxLength;

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    public void onTextChanged (CharSequence s, int start, int before, int count){
        Editable editable = edit_content.getText();
        //得到当前输入框中的文本
        if (editable.toString().length() > maxLength) { //超过最大长度时截断，并保持光标位置
            // The cursor end is read before setText, because setText resets the selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 新字符串
            String newStr = str.substring(0, maxLength);
            // setText fires this watcher again, but the new text is at most maxLength long, so the
            // nested call changes nothing.
            edit_content.setText(newStr);
            editable = edit_content.getText();
            // 新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // Example: with maxLength 5, "abcdefg" with the cursor at 7 becomes "abcde" with
                // the cursor at 5, while a cursor at 2 stays at 2.
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);

        }

    }

    public void afterTextChanged (Editable s){

    }
}
