/*
 * Option handler owned by ChatLongClickListener. It starts the edit-chat screen from the adapter's
 * context, then cancels the dialog that listener holds.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.content.Intent;
import android.view.View;

class StartEditFromSheetListener implements View.OnClickListener {

    final ChatLongClickListener holder;

    StartEditFromSheetListener(ChatLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, Valfi_Edit_Chat_Screen_Sandi.class);
        holder.adapter.context.startActivity(intent);
        holder.dialog.cancel();
    }
}
