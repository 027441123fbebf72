/*
 * Builds a MyButton through a template method: a subclass supplies the button and its action, and
 * init adds a click listener that runs the action only while the button is not disabled.
 */
package com.sytenor.screen.scene2d.ui.button.factory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sytenor.screen.scene2d.ui.button.MyButton;

public abstract class ButtonFactory {
    public MyButton init(){
        final MyButton myButton = createButton();

        myButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!myButton.isDisabled()){
                    onClickFunction();
                }
            }
        });
        return myButton;
    }
    protected abstract MyButton createButton();

    protected abstract void onClickFunction();
}
