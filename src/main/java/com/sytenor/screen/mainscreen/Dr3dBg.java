/*
 * Shows a full-width picture with two invisible tap areas over it, and adds itself to the given
 * stage during construction. Both areas restore the screen held in ScreenManager.currentScreen and
 * then call AfterVideoMenu.drawMenu, which brings the player back to the after-video menu. The
 * larger area first asks the action resolver to open an external link.
 */
package com.sytenor.screen.mainscreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.menu.AfterVideoMenu;
import com.sytenor.utils.GameResolution;

public class Dr3dBg extends Group {

    private Stage stage;
    private Image image;

    public Dr3dBg(Stage stage) {
        this.stage = stage;
        this.setSize(GameResolution.FullWidthUI, GameResolution.FullHeightUI);
        this.setPosition(GameResolution.FullWidthUI / 2, GameResolution.FullHeightUI / 2, Align.center);
        initImage();
        // The style sets only a font and both labels are empty, so the buttons draw nothing and
        // act only as hit areas laid over parts of the picture.
        TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
        tbs.font = Sytenor.getSkin().getFont("font");
        Button ff3d = new TextButton("", tbs);
        ff3d.setSize(400, 210);
        // Positions are in the group's own coordinates. This area is centred 550 right of and 285
        // below the middle, and the close area below is centred 765 right of and 423 above it.
        ff3d.setPosition(this.getWidth() / 2 + 550, this.getHeight() / 2 - 285, Align.center);
        ff3d.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Sytenor.getActionResolver().openURI("https://play.google.com/store/apps/details?id=com.example.dragracing3d");
                ((Game)Gdx.app.getApplicationListener()).setScreen(ScreenManager.currentScreen);
                // drawMenu uses the AfterVideoMenu panel built by show, so an AfterVideoMenu must
                // already have been constructed before either area is tapped.
                AfterVideoMenu.drawMenu();
            }
        });

        Button closeButton = new TextButton("", tbs);
        closeButton.setSize(40, 40);
        closeButton.setPosition(this.getWidth() / 2 + 765, this.getHeight() / 2 + 423, Align.center);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game)Gdx.app.getApplicationListener()).setScreen(ScreenManager.currentScreen);
                AfterVideoMenu.drawMenu();
            }
        });

        // The buttons are added after the picture, so they are drawn over it and are hit-tested
        // before it. Taps on them therefore reach their listeners.
        addToStage();
        addActor(ff3d);
        addActor(closeButton);
    }

    private void initImage() {

        Sprite spriteIcon = Sytenor.getSkin().getSprite("dr3d");
        spriteIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        image = new Image(spriteIcon);
        // The picture fills the group width and keeps 16:9, so a width of 1920 gives a height of
        // 1080.
        image.setSize(this.getWidth(), this.getWidth()*1080/1920);
        image.setPosition(getX(Align.center), getY(Align.center), Align.center);
        addActor(image);

    }
    protected void addToStage() {
        stage.addActor(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
