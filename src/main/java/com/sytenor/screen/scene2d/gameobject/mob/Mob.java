/*
 * Drives one walking piece on a grid board: each step checks the cell it stands on for exits,
 * portals, deleters, rotators and finish cells, then moves one cell in its heading or turns when
 * the cell ahead is blocked. Movement is a self-repeating loop: handlerWalk schedules a delayed
 * step on timerMove, the step calls move, and move's last action calls handlerWalk again, so the
 * loop ends only when a check stops the timer or removes the piece. Occupancy is shared with the
 * board through Cell.setTake: the cell ahead is marked taken before the slide and the cell behind
 * is freed at the start of the next step. The static win, trueWin, setPublishLevel and death
 * methods choose which end-of-round menu or ad follows, based on level number, stored preferences,
 * platform and network state.
 */
package com.sytenor.screen.scene2d.gameobject.mob;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.BeforeVideoMenu;
import com.sytenor.screen.menu.BuyMenu;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.DeathMenu;
import com.sytenor.screen.menu.MyLevelSocialMenu;
import com.sytenor.screen.menu.OnlineWinMenu;
import com.sytenor.screen.menu.SocialMenu;
import com.sytenor.screen.menu.WelcomeToWorkshopMenu;
import com.sytenor.screen.menu.WinMenu;
import com.sytenor.screen.menu.stars.OnlineLevelRating;
import com.sytenor.screen.menu.stars.RatingGameMenu;
import com.sytenor.screen.multiplayerscreen.TimeReleasedLevelTable;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.gameobject.GameObject;
import com.sytenor.screen.scene2d.gameobject.factory.mob.MobFactory.PartsOfTheWorld;
import com.sytenor.screen.scene2d.ui.button.info.LeftButtonInfo;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;
import com.sytenor.utils.StringFunctions;

/**
 * Board piece whose heading uses PartsOfTheWorld names opposite to the cell it walks into: a WEST
 * step moves by +CellWidth in x and is checked with blockOnEast, whose cell is sampled one width
 * to the right.
 */
public class Mob extends GameObject {

    public enum Speed {

        LOW,
        MEDIUM,
        HIGH
    };
    /* Position part */

    protected Vector2 position = new Vector2(0, 0);
    /**
     * Set when the last step was refused because the cell ahead was blocked and the heading did
     * not change, so the piece stayed put; the next handlerWalk then skips freeing the cell behind
     * it.
     */
    protected boolean inTrap = false;

    /**
     * Neighbours whose deleters were armed after the previous step, kept so actionDeleter can
     * reset them once the piece has moved on.
     */
    protected Cell[] neighborsCells = new Cell[4];

    protected Image body;
    protected Image face;

    protected Level level;
    protected int[][] matrix;

    /**
     * Extra delay in seconds taken from the level speed and inserted before every step, on top of
     * the fixed 0.1 second timer delay.
     */
    protected float stepDelay;

    /**
     * Drives the step loop; it is stopped when the piece finishes, leaves the board, hits a
     * deleter or enters a portal, and only the portal path starts it again.
     */
    public Timer timerMove = new Timer();

    /**
     * Counts steps so the two step sounds can alternate by parity.
     */
    private int stepCount = 0;

    /**
     * Construct the mob inside the "MobGroup" actor of the given stage.
     *
     * @param stage - the stage that holds the mob group
     */
    public Mob(Stage stage) {
        // Attaches the piece to the stage's "MobGroup" actor, so that group must exist before
        // construction.
        super(stage.getRoot().findActor("MobGroup"));

        this.setName("Mob");

        Sprite body = Sytenor.getSkin().getSprite("mob_simple_body");
        Sprite face = Sytenor.getSkin().getSprite("mob_simple_face");

        // Both sprites are stretched to the actor's own size, so body and face cover exactly one
        // piece.
        body.setSize(getWidth(), getHeight());
        face.setSize(getWidth(), getHeight());

        this.body = new Image(new SpriteDrawable(body));
        this.face = new Image(new SpriteDrawable(face));

        // Centres the face's origin so rotateImage spins it in place rather than around a corner.
        this.face.setOrigin(getWidth() / 2, getHeight() / 2);

        body.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        face.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Level, matrix and speed are read once here, so a current level must already be set on
        // GameScreen and later changes to it are not seen by this piece.
        level = GameScreen.getCurrentLevel();
        matrix = level.getMatrix();

        stepDelay = level.getSpeed();

        addActor(this.body);
        addActor(this.face);

    }

    // get direction of move
    public void handlerWalk(final PartsOfTheWorld part) {

        if (!inTrap) {
            // Frees the cell behind the heading (a NORTH heading frees getCellOnNorth), the one
            // the piece left on its previous slide.
            freeLastCell(part);
        }

        // Checks run in this order: leaving the board, portal, deleter, rotator, finish; only the
        // rotator changes the heading, and a finish cell ends the loop by skipping the step below.
        verificationOut(part);
        verificationPortal(part);
        verificationDeleter();
        final PartsOfTheWorld newPart = verificationRotator(part); // решение которое было выбрано после проверки на тельпорт и дельтер
        if (!verificationFinal()) {
            // Built now but run later from the actor's action queue, after the timer fires and
            // stepDelay has passed, so the board is re-read when the step actually happens.
            final Action stepAction = new Action() {

                @Override
                public boolean act(float delta) {
                    PartsOfTheWorld finalPart = newPart;
                    // Each heading is tested against the cell ahead of it, whose name is the
                    // opposite of the heading; when that cell is blocked, changeDirection supplies
                    // another heading.
                    switch (finalPart) {
                        case NORTH:
                            if (blockOnSouth()) {
                                finalPart = changeDirection(finalPart);

                            }
                            break;
                        case SOUTH:
                            if (blockOnNorth()) {
                                finalPart = changeDirection(finalPart);
                            }
                            break;
                        case WEST:
                            if (blockOnEast()) {
                                finalPart = changeDirection(finalPart);
                            }
                            break;
                        case EAST:
                            if (blockOnWest()) {
                                finalPart = changeDirection(finalPart);
                            }
                            break;
                    }

                    // A null next cell means the step leads off the board; no box lookup is made
                    // and move still runs, so the following handlerWalk reaches verificationOut.
                    Cell nextCell = getNextCell(finalPart);
                    Box box = null;
                    if (nextCell != null) {
                        box = getBox(nextCell.x, nextCell.y);
                    }

                /*
                     * Проверка на свободную позицию - если следующая клетка
                     * занята, тогда берется другая позиция - если ее нет ,
                     * моб останавливается
                 */
                    if ((finalPart == newPart) && ((nextCell != null) && (nextCell.isTake()
                            || nextCell.isBlock() || nextCell.isStone() || !nextCell.isGateFree()
                            || (nextCell.isLightStone()) || ((box != null) && !box.canMove(finalPart))))) {
                        inTrap = true;
                        handlerWalk(finalPart);
                    } else {
                        inTrap = false;
                        // Gate buttons are handled for the chosen heading before move marks the
                        // next cell taken.
                        verificationGateButton(finalPart);

                        move(finalPart);
                    }

                    return true;
                }
            };

            // The timer only adds the action after 0.1 seconds; the step itself runs on the
            // actor's update, so each step waits about 0.1 plus stepDelay seconds.
            timerMove.scheduleTask(new Timer.Task() {

                @Override
                public void run() {
                    Mob.this.addAction(Actions.sequence(Actions.delay(stepDelay), stepAction));
                }
            }, 0.1f);

        }

    }

    /**
     * Reverses the heading when standing on a rotator cell, so NORTH becomes SOUTH and WEST
     * becomes EAST; on any other cell, or off the board, the heading is returned unchanged.
     */
    private PartsOfTheWorld verificationRotator(PartsOfTheWorld part) {

        Cell cell = getCurrentCell();
        PartsOfTheWorld finalPart = part;
        if ((cell != null) && cell.isRotator()) {
            switch (finalPart) {
                case SOUTH:
                    finalPart = PartsOfTheWorld.NORTH;
                    break;
                case NORTH:
                    finalPart = PartsOfTheWorld.SOUTH;
                    break;
                case EAST:
                    finalPart = PartsOfTheWorld.WEST;
                    break;
                case WEST:
                    finalPart = PartsOfTheWorld.EAST;
                    break;
            }
        }
        return finalPart;
    }

    /**
     * Returns true when the piece stands on a finish cell, which stops the walk loop; it
     * decrements the board's remaining finish count and then either wins, fails or spawns the next
     * piece.
     */
    private boolean verificationFinal() {
        Cell cell = getCurrentCell();

        if ((cell != null) && cell.isFinal()) {
            timerMove.stop();
            CellGroup group = (CellGroup) cell.getParent();
            group.minusFinalCount();
            Sytenor.playSound("inGray_sound");

            // Zero remaining finish cells means every target is filled and the round is won.
            if (group.getFinalCount() == 0) {
                win();

            } else {

                // Fails the round when fewer pieces are left than unfilled finish cells; for
                // example 1 piece left with 2 open finish cells calls death, while 2 pieces and 2
                // cells spawn the next piece.
                if (((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo")).getMobCount()
                        < ((CellGroup) stage.getRoot().findActor("CellGroup")).getFinalCount()) {
                    death();
                } else {
                    GameScreen.initMob();
                }
            }
            // Turns the face to the NORTH pose on arrival.
            rotateImage(PartsOfTheWorld.NORTH);

            return true;
        }
        return false;
    }

    /**
     * Treats the piece as gone when both its current cell and the cell ahead (opposite to the
     * heading) are missing, which happens after move slid it past the edge of the board.
     */
    private void verificationOut(PartsOfTheWorld part) {

        Cell cell = null;
        switch (part) {
            case NORTH:
                cell = getCellOnSouth();
                break;
            case SOUTH:
                cell = getCellOnNorth();
                break;
            case WEST:
                cell = getCellOnEast();
                break;
            case EAST:
                cell = getCellOnWest();
                break;
        }

        if ((cell == null) && (getCurrentCell() == null)) {
            Sytenor.playSound("leave_sound");

            // The piece is detached and its timer stopped before deciding between death and the
            // next piece, using the same count rule as verificationFinal.
            getParent().removeActor(this);
            timerMove.stop();
            if (((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo")).getMobCount()
                    < ((CellGroup) stage.getRoot().findActor("CellGroup")).getFinalCount()) {
                death();
            } else {
                GameScreen.initMob();
            }
        }
    }

    /**
     * On a deleter cell, the piece shrinks to nothing over 0.8 seconds and is then removed; its
     * cell is freed and the deleter reset only when the shrink finishes.
     */
    private void verificationDeleter() {
        final Cell cell = getCurrentCell();

        if ((cell != null) && cell.isDeleter()) {

            ScaleToAction scale1 = new ScaleToAction();
            scale1.setInterpolation(Interpolation.pow3In);
            scale1.setDuration(0.8f);
            scale1.setScale(0.0f);

            final Mob mob = this;
            Action completeAction = new Action() {
                @Override
                public boolean act(float delta) {
                    cell.setTake(false);
                    mob.getParent().removeActor(mob);

                    cell.toDefaultDeleter();

                    if (((LeftButtonInfo) stage.getRoot().findActor("LeftButtonInfo")).getMobCount()
                            < ((CellGroup) stage.getRoot().findActor("CellGroup")).getFinalCount()) {
                        death();
                    } else {
                        GameScreen.initMob();
                    }
                    return true;
                }
            };
            // The timer is stopped and pending actions cleared before the shrink is queued, so no
            // scheduled step can move the piece while it disappears.
            timerMove.stop();
            clearActions();
            Sytenor.playSound("death_sound");

            addAction(Actions.sequence(scale1, completeAction));
        }

    }

    /**
     * Teleports the piece from a portal to another portal of the same type: it shrinks, jumps,
     * grows back, then re-arms nearby deleters and restarts the timer.
     */
    private void verificationPortal(final PartsOfTheWorld part) {
        final Cell cell = getCurrentCell();

        if ((cell != null) && cell.isPortal()) {

            // The entry portal is freed at once; the destination cell is not marked taken here.
            cell.setTake(false);

            Array<Cell> portals = getPortals(cell.getPortalType());
            Cell tempCell;
            // Keeps drawing random portals of this type until one differs from the entry cell.
            do {
                tempCell = portals.random();
            } while (tempCell == cell);

            timerMove.stop();

            ScaleToAction scaleAction1 = new ScaleToAction();
            // Each half of the scale effect lasts 0.2 seconds less than the level speed; for a
            // speed of 0.5 each half takes 0.3 seconds.
            scaleAction1.setDuration(level.getSpeed() - 0.2f);
            scaleAction1.setScale(0.0f);
            scaleAction1.setInterpolation(Interpolation.pow3In);

            ScaleToAction scaleAction2 = new ScaleToAction();
            scaleAction2.setDuration(level.getSpeed() - 0.2f);
            scaleAction2.setScale(1.0f);
            scaleAction2.setInterpolation(Interpolation.pow3In);

            MoveToAction move = new MoveToAction();
            // A zero-duration move places the piece on the target portal while it is scaled to
            // zero, so the jump is not visible.
            move.setDuration(0);
            move.setPosition(tempCell.getX(), tempCell.getY());

            Action completeAction = new Action() {
                @Override
                public boolean act(float delta) {
                    actionDeleter();
                    timerMove.start();
                    return true;
                }
            };

            Sytenor.playSound("portal_sound");

            addAction(Actions.sequence(scaleAction1, move, scaleAction2, completeAction));

        }
    }

    /**
     * Frees the cell that the piece left, which lies on the same-named side as the heading; a null
     * neighbour at the edge is ignored.
     */
    private void freeLastCell(PartsOfTheWorld part) {

        Cell cell = null;
        switch (part) {
            case NORTH:
                cell = getCellOnNorth();
                break;
            case SOUTH:
                cell = getCellOnSouth();
                break;
            case WEST:
                cell = getCellOnWest();
                break;
            case EAST:
                cell = getCellOnEast();
                break;
        }

        if (cell != null) {
            cell.setTake(false);
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    // поворот изображения по направлению движения
    protected void rotateImage(PartsOfTheWorld part) {

        RotateToAction action = new RotateToAction();
        action.setDuration(0.1f);
        action.setInterpolation(Interpolation.linear);

        switch (part) {
            case SOUTH:
                action.setRotation(180);
                break;
            case NORTH:
                action.setRotation(0);
                break;
            case WEST:
                action.setRotation(90);
                break;
            case EAST:
                action.setRotation(-90);
                break;
        }

        face.addAction(action);
    }

    // механизм перемещение, воспользуемся дейсвтиями
    public void move(final PartsOfTheWorld part) {

        faceAction(part);

        MoveByAction action = new MoveByAction();
        action.setInterpolation(Interpolation.pow2In);
        action.setDuration(0.1f);

        final Cell nextCell = getNextCell(part);

        // Runs first in the sequence, so a box ahead is pushed and the next cell claimed before
        // the slide starts, which lets blockOn checks by other pieces see it as taken.
        Action preAction = new Action() {

            @Override
            public boolean act(float delta) {

                if (nextCell != null) {

                    moveBox(part);
                    nextCell.setTake(true);
                }
                return true;
            }
        };

        // NORTH and EAST move toward negative y and x, SOUTH and WEST toward positive, each by
        // exactly one cell size.
        switch (part) {
            case NORTH:
                action.setAmount(0, -GameResolution.CellHeight);
                break;
            case SOUTH:
                action.setAmount(0, GameResolution.CellHeight);
                break;
            case WEST:
                action.setAmount(GameResolution.CellWidth, 0);
                break;
            case EAST:
                action.setAmount(-GameResolution.CellWidth, 0);
                break;
        }

        // After the slide, deleters around the new position are updated before the next step is
        // scheduled.
        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                actionDeleter();
                handlerWalk(part);

                return true;
            }
        };
        // Even counts play the first step sound and odd counts the second, so the sounds alternate
        // step by step.
        if (stepCount % 2 == 0) {
            Sytenor.playSound("step1_sound");
        } else {
            Sytenor.playSound("step2_sound");
        }

        stepCount++;

        addAction(Actions.sequence(preAction, action, completeAction));

        rotateImage(part);
    }

    /**
     * Only called from move's preAction after a null check, so nextCell is not null here; the box
     * is pushed in the same heading, and the false flag is passed through to Box.handlerWalk.
     */
    private void moveBox(PartsOfTheWorld part) {
        Cell nextCell = getNextCell(part);
        Box box = getBox(nextCell.x, nextCell.y);
        if (box != null) {

            box.handlerWalk(part, false);
        }
    }

    /**
     * Resets deleters that were next to the old position, then arms those next to the new one;
     * doing the reset first means a deleter that stays adjacent ends up armed, not reset.
     */
    private void actionDeleter() {

        for (Cell cell : neighborsCells) {
            if ((cell != null) && cell.isDeleter()) {
                cell.toDefaultDeleter();
            }
        }

        neighborsCells = getNeighborCells();

        for (Cell cell : neighborsCells) {
            if ((cell != null) && cell.isDeleter()) {
                cell.readyDeleter();
            }

        }
    }

    /**
     * Nudges the face 5 units along the heading in 0.1 seconds and back in 0.2, so its net offset
     * is zero after each step.
     */
    private void faceAction(PartsOfTheWorld part) {

        MoveByAction actionDown = new MoveByAction();
        actionDown.setDuration(0.1f);
        actionDown.setInterpolation(Interpolation.pow2In);

        MoveByAction actionUp = new MoveByAction();
        actionUp.setDuration(0.2f);
        actionUp.setInterpolation(Interpolation.pow2Out);

        switch (part) {
            case SOUTH:
                actionDown.setAmountY(5);
                actionUp.setAmountY(-5);
                break;
            case EAST:
                actionDown.setAmountX(-5);
                actionUp.setAmountX(5);
                break;
            case WEST:
                actionDown.setAmountX(5);
                actionUp.setAmountX(-5);
                break;
            case NORTH:
                actionDown.setAmountY(-5);
                actionUp.setAmountY(5);
                break;
            default:
                break;

        }

        face.addAction(Actions.sequence(actionDown, actionUp));
    }

    private Cell[] getNeighborCells() {

        // Order is south, west, north, east; missing neighbours at the board edge stay null and
        // are skipped by actionDeleter.
        Cell[] cells = {getCellOnSouth(), getCellOnWest(), getCellOnNorth(), getCellOnEast()};

        return cells;
    }

    /**
     * On Android, outside the tutorial, a static ad is shown when the network is up, levels were
     * not bought and the level number is below 1 or 4 and above; for example levels 1 to 3 never
     * trigger it. trueWin then always runs.
     */
    public static void win() {

        if (Gdx.app.getType() == Application.ApplicationType.Android) {

            if (!GameScreen.isTutorial()) {

                if (Sytenor.getActionResolver().isNetworkConnected() && !StringFunctions.isBuyLevels()
                        && (GameScreen.getCurrentLevel().getNumLevel() < 1
                        || GameScreen.getCurrentLevel().getNumLevel() >= 4)) {
                    Sytenor.getActionResolver().chartBoostStaticAd();

                }
            }
        }
        trueWin();

    }

    public static void trueWin() {

        // Offline, non-tutorial levels pick one menu; an offline tutorial level reaches neither
        // branch and shows nothing here.
        if (!GameScreen.getCurrentLevel().isOnlineLevel() && !GameScreen.isTutorial()) {

            // All flags come from the "show_menu" preferences and default to false when never
            // stored.
            Preferences prefs = Gdx.app.getPreferences("show_menu");
            boolean isRated = prefs.getBoolean("rating", false);
            boolean isWorkshoped = prefs.getBoolean("workshop", false);

            boolean isBuy20 = prefs.getBoolean("level20", false);
            boolean isBuy21 = prefs.getBoolean("level21", false);
            boolean isBuy22 = prefs.getBoolean("level22", false);
            boolean isBuy23 = prefs.getBoolean("level23", false);
            boolean isBuy24 = prefs.getBoolean("level24", false);
            boolean isBuy25 = prefs.getBoolean("level25", false);
            boolean isBuy = prefs.getBoolean("isBuy", false);

            // Level 16 shows the rating prompt until "rating" is set; levels 12 and 18 show the
            // workshop intro until "workshop" is set.
            if ((GameScreen.getCurrentLevel().getNumLevel() == 16) && !isRated) {//first time rating game
                RatingGameMenu.drawMenu();

            } else if (((GameScreen.getCurrentLevel().getNumLevel() == 12)
                    || (GameScreen.getCurrentLevel().getNumLevel() == 18))
                    && !isWorkshoped) {
                WelcomeToWorkshopMenu.drawMenu();
            } else {
                // Levels 20 to 25 each have their own flag; when it is unset, the buy menu appears
                // unless the general "isBuy" flag is set, in which case the normal win menu is
                // shown.
                if (((GameScreen.getCurrentLevel().getNumLevel() == 20) && !isBuy20)
                        || ((GameScreen.getCurrentLevel().getNumLevel() == 21) && !isBuy21)
                        || ((GameScreen.getCurrentLevel().getNumLevel() == 22) && !isBuy22)
                        || ((GameScreen.getCurrentLevel().getNumLevel() == 23) && !isBuy23)
                        || ((GameScreen.getCurrentLevel().getNumLevel() == 24) && !isBuy24)
                        || ((GameScreen.getCurrentLevel().getNumLevel() == 25) && !isBuy25)) {
                    if (!isBuy) { //not buy
                        BuyMenu.drawMenu();
                    } else {
                        WinMenu.drawMenu();
                    }
                } else {
                    WinMenu.drawMenu();
                }
            }
        }

        // Online levels being published with a network connection are published and show the
        // social menu; unrated, unpublished ones ask for a rating; all others show the online win
        // menu.
        if (GameScreen.getCurrentLevel().isOnlineLevel()) {
            if (GameScreen.getCurrentLevel().isOnPublishing() && Sytenor.getActionResolver().isNetworkConnected()) {
                setPublishLevel();

                MyLevelSocialMenu.drawMenu();

            } else if (!GameScreen.getCurrentLevel().isRated() && !GameScreen.getCurrentLevel().isOnPublishing()) {

                OnlineLevelRating.drawMenu();

            } else {

                OnlineWinMenu.drawMenu();

            }

        }

    }

    public static void setPublishLevel() {

        // Net callbacks are not on the render thread, so both outcomes use postRunnable before
        // touching stage actors. Any response, whatever its status, refreshes the released-levels
        // table, and a failure switches to the window screen with the connection menu.
        Gdx.net.sendHttpRequest(PostRequests.createSetPublishLevelRequest(GameScreen.getCurrentLevel().getLevelId()), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        ((TimeReleasedLevelTable) MultiplayerScreen.getStage().getRoot().findActor("TimeReleasedLevelTable")).updateButtons();

                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        ScreenManager.setWindowScreen();
                        ((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                    }
                });

            }

            @Override
            public void cancelled() {

            }
        });

    }

    /**
     * Outside the tutorial it adds an attempt, then on Android, on even attempt counts for levels
     * not being published, shows the social menu on attempt 2 if "enter" is unset and the network
     * is up, and the pre-video menu otherwise; all other cases show the death menu. For example
     * attempts 1 and 3 show the death menu, 4 shows the pre-video menu.
     */
    private void death() {
        if (!GameScreen.isTutorial()) {
            GameScreen.getLevelController().inctementAttempts();
            if ((Gdx.app.getType() == Application.ApplicationType.Android)
                    && ((GameScreen.getLevelController().getAttempts() % 2) == 0)
                    && !GameScreen.getCurrentLevel().isOnPublishing()) {

                if ((GameScreen.getLevelController().getAttempts() == 2)
                        && !Gdx.app.getPreferences("social").getBoolean("enter", false)
                        && Sytenor.getActionResolver().isNetworkConnected()) {// first window this is social

                    SocialMenu.drawMenu();

                } else {

                    BeforeVideoMenu.drawMenu();

                }

            } else {

                DeathMenu.drawMenu();

            }

        }

    }

    @Override
    protected boolean blockOnSouth() {

        boolean bool = false;

        // The south cell is the one ahead of a NORTH heading, so a box there must be able to move
        // NORTH.
        Cell cell = getCellOnSouth();

        if (cell != null) {
            Box box = getBox(cell.x, cell.y);

            if (box != null) {

                // Counts as blocked when the cell is taken, a block, a stone, a closed gate or a
                // light stone; non-short-circuit | evaluates every test. A null cell is never
                // blocked, which lets the piece walk off the board.
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone()
                                | !box.canMove(PartsOfTheWorld.NORTH);
            } else {
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone();
            }
        }

        return bool;
    }

    @Override
    protected boolean blockOnWest() {

        boolean bool = false;

        Cell cell = getCellOnWest();

        if (cell != null) {
            // The west cell is ahead of an EAST heading, so a box there is tested for moving EAST.
            Box box = getBox(cell.x, cell.y);

            if (box != null) {

                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone()
                                | !box.canMove(PartsOfTheWorld.EAST);
            } else {
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone();
            }
        }

        return bool;
    }

    @Override
    protected boolean blockOnNorth() {

        boolean bool = false;

        Cell cell = getCellOnNorth();

        if (cell != null) {
            // The north cell is ahead of a SOUTH heading, so a box there is tested for moving
            // SOUTH.
            final Box box = getBox(cell.x, cell.y);

            if (box != null) {

                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone()
                                | !box.canMove(PartsOfTheWorld.SOUTH);
            } else {
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone();
            }
        }

        return bool;
    }

    @Override
    protected boolean blockOnEast() {

        boolean bool = false;

        // Samples the centre of the cell to the right, one and a half widths across and half a
        // height up; with a width of 64 and x of 0 the sample is at 96, inside the cell spanning
        // 64 to 128.
        Cell cell = ((CellGroup) stage.getRoot().findActor("CellGroup")).getCell(getX()
                + GameResolution.CellWidth * 3.0f / 2.0f, getY() + GameResolution.CellHeight / 2.0f);

        if (cell != null) {
            final Box box = getBox(cell.x, cell.y);

            if (box != null) {

                // The east cell is ahead of a WEST heading, so a box there is tested for moving
                // WEST.
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone()
                                | !box.canMove(PartsOfTheWorld.WEST);
            } else {
                bool =
                        (cell.isTake() | cell.isBlock())
                                | cell.isStone()
                                | !cell.isGateFree()
                                | cell.isLightStone();
            }
        }

        return bool;
    }
}
