/*
 * Click handler for starting a chat. When the feature gate is not enabled for the application
 * context, it first writes "start" into the main screen's status text, then always opens the
 * chat-type dialog.
 */
package com.TALVEVEX.prank.chat.valfi_activity_sandi;

import android.view.View;

import app.chat.model.FeatureGate;

class ChatStartClickListener
    implements android.view.View.OnClickListener
{

    final Valfi_Main_Screen_Sandi mainScreen;
    final FeatureGate featureGate;

    ChatStartClickListener(Valfi_Main_Screen_Sandi mainscreen, FeatureGate featuregate)
    {
        mainScreen = mainscreen;
        featureGate = featuregate;
    }

    @Override
    public void onClick(View view)
    {
        if(!featureGate.isEnabled(mainScreen.getApplicationContext())) {
            mainScreen.statusText.setText("start");
        }
        mainScreen.showChatTypeDialog();
    }
}
