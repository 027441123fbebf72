/*
 * A pushable box on the cell grid that steps one cell at a time, pushes boxes ahead of it,
 * teleports through portals and can shatter into falling pieces. handlerWalk runs the side checks,
 * makes any box in the next cell walk first, and then calls move. move queues a claim on the
 * target cell, a 0.1 second slide, and a completion step that frees the old cell and checks for a
 * portal. A portal hop ends in walkOnAfterPortal, which leads back into handlerWalk or
 * verificationPortal, so one walk can chain across several cells. Occupancy lives in the cells'
 * box flags, which these steps set and clear.
 */
package com.sytenor.screen.scene2d.gameobject.mob;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;
import com.sytenor.level.Level;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.scene2d.gameobject.Cell;
import com.sytenor.screen.scene2d.gameobject.CellGroup;
import com.sytenor.screen.scene2d.gameobject.GameObject;
import com.sytenor.screen.scene2d.gameobject.factory.mob.MobFactory;
import com.sytenor.utils.GameResolution;

public class Box extends GameObject {
    protected Vector2 position = new Vector2(0,0);
    protected Image body;
    protected boolean inTrap = false;
    protected Cell[] neighborsCells = new Cell[4];
    /**
     * Whole box image from the skin; destroyBox cuts it into four quarter regions for the debris.
     */
    private TextureRegion textureRegion = Sytenor.getSkin().getRegion("box");

    /**
     * Read once from GameScreen's current level in the constructor; the level's speed also times
     * the portal scale animation.
     */
    protected Level level;
    protected int[][] matrix;
    protected float stepDelay;

    /**
     * x and y are grid indices, scaled by the inherited width and height to get the actor
     * position. The box adds its body image and then itself to parent.
     */
    public Box(int x, int y, Group parent) {
        super(parent);
        setName("Box");
        this.setPosition(x * width, y * height);

        Sprite mobSprite = Sytenor.getSkin().getSprite("box");
        // The sprite is sized to the actor, so the body image at local 0,0 covers the box's bounds
        // exactly.
        mobSprite.setSize(this.getWidth(), this.getHeight());
        body = new Image(new SpriteDrawable(mobSprite));
        body.setPosition(0, 0);

        this.level = GameScreen.getCurrentLevel();
        this.matrix = this.level.getMatrix();
        this.stepDelay = this.level.getSpeed();

        this.addActor(body);
        parent.addActor(this);
    }

    /**
     * A missing next cell counts as free. Otherwise the cell needs no take, block or stone flag
     * and an open gate, and any box on it must itself be able to move the same way. A row of boxes
     * is therefore checked recursively to its end.
     */
    public boolean canMove(MobFactory.PartsOfTheWorld part) {
        Cell cell = getNextCell(part);
        Box box = null;
        if (cell != null) {
            box = getBox(cell.x, cell.y);
        }
        return cell == null || (!cell.isTake() && !cell.isBlock() && !cell.isStone() &&
                cell.isGateFree() && (box == null || box.canMove(part)));
    }

    public void handlerWalk(MobFactory.PartsOfTheWorld part, boolean pushIsBox) {
        // A box already off the grid is removed from its parent, and a light stone in the next
        // cell is destroyed before the move starts.
        verificationOut(part);
        verificationGateButton(part);
        verificationLightStone(part);

        MobFactory.PartsOfTheWorld finalPart = part;
        Cell nextCell = getNextCell(finalPart);
        Box box = null;
        if (nextCell != null) {
            box = getBox(nextCell.x, nextCell.y);
        }
        // push a box standing in the next cell along first
        if (box != null) {
            // The pushed box gets pushIsBox true, so its completion skips freeLastCell. This box's
            // preAction marks that same cell as holding a box, and clearing it afterwards would
            // erase the claim.
            box.handlerWalk(finalPart, true);
        }
        move(finalPart, pushIsBox);
    }

    private void verificationLightStone(MobFactory.PartsOfTheWorld part) {
        Cell nextCell = getNextCell(part);
        if(nextCell != null && nextCell.isLightStone()) {
            nextCell.getLightStone().destroyStone();
        }
    }

    private void verificationOut(MobFactory.PartsOfTheWorld part) {
        if (getCurrentCell() == null) {
            getParent().removeActor(this);
        }
    }
    /**
     * Clears the box flag on the neighbour named by the same direction as the finished move; a
     * null neighbour is ignored.
     */
    private void freeLastCell(MobFactory.PartsOfTheWorld part) {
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
            cell.setBox(false);
        }
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
    /**
     * preAction marks the target cell as soon as the sequence starts, and completeAction runs
     * after the 0.1 second slide. nextCell is fetched before the slide, so it names the cell being
     * entered, not the one beyond it.
     */
    public void move(final MobFactory.PartsOfTheWorld part, final boolean pushIsBox) {
        MoveByAction action = new MoveByAction();
        action.setInterpolation(Interpolation.pow2In);
        action.setDuration(0.1f);

        final Cell nextCell = getNextCell(part);
        Action preAction = new Action() {
            @Override
            public boolean act(float delta) {
                if (nextCell != null) {
                    nextCell.setBox(true);
                }
                return true;
            }
        };
        // NORTH is minus one cell height on y, SOUTH plus one, WEST plus one cell width on x and
        // EAST minus one.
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
        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                if (!pushIsBox) {
                    freeLastCell(part);
                }
                verificationPortal(part);
                return true;
            }
        };

        this.addAction(Actions.sequence(preAction, action, completeAction));

    }

    /**
     * Releases the box's cell, adds four quarter-size debris images to parent at the matching
     * quarters of the box, then detaches the box. The current cell must exist, since its flag is
     * cleared without a null check.
     */
    public void destroyBox() {
        getCurrentCell().setBox(false);

        // Regions come from halving the skin region's width and height. For example, a 64x64
        // region gives four 32x32 pieces at offsets (0,0), (0,32), (32,0) and (32,32).
        Image deBox1 = new Image(new Sprite(new TextureRegion(textureRegion, 0, 0, textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2)));
        deBox1.setSize(this.getWidth() / 2f, this.getHeight() / 2f);
        deBox1.setOrigin(deBox1.getWidth() / 2f, deBox1.getHeight() / 2f);
        deBox1.setPosition(this.getX(), this.getY() + this.getWidth() / 2f);
        parent.addActor(deBox1);

        // Each piece runs a drop, a sideways drift and a spin in parallel for 0.6 seconds. The
        // left pieces drift by -200 and -100 and spin positive; the right pieces drift by 100 and
        // 200 and spin negative.
        Action moveDownAction1 = createDownAction();
        Action moveSideAction1 = moveXAction(-200);
        Action rotateAction1 = rotateAction(true);
        deBox1.addAction(moveSideAction1);
        deBox1.addAction(rotateAction1);
        deBox1.addAction(moveDownAction1);

        Image deBox2 = new Image(new Sprite(new TextureRegion(textureRegion, 0, textureRegion.getRegionHeight() / 2,
                textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2)));
        deBox2.setSize(this.getWidth() / 2f, this.getHeight() / 2f);
        // deBox1 has the same size as this piece, so the origin still lands at its centre for the
        // spin.
        deBox2.setOrigin(deBox1.getWidth() / 2f, deBox1.getHeight() / 2f);
        deBox2.setPosition(this.getX(), this.getY());
        parent.addActor(deBox2);

        Action moveDownAction2 = createDownAction();
        Action moveSideAction2 = moveXAction(-100);
        Action rotateAction2 = rotateAction(true);
        deBox2.addAction(moveSideAction2);
        deBox2.addAction(rotateAction2);
        deBox2.addAction(moveDownAction2);

        Image deBox3 = new Image(new Sprite(new TextureRegion(textureRegion, textureRegion.getRegionWidth() / 2, 0,
                textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2)));
        deBox3.setSize(this.getWidth() / 2f, this.getHeight() / 2f);
        deBox3.setOrigin(deBox1.getWidth() / 2f, deBox1.getHeight() / 2f);
        deBox3.setPosition(this.getX() + this.getWidth() / 2f, this.getY() + this.getWidth() / 2f);
        parent.addActor(deBox3);

        Action moveDownAction3 = createDownAction();
        Action moveSideAction3 = moveXAction(100);
        Action rotateAction3 = rotateAction(false);
        deBox3.addAction(moveSideAction3);
        deBox3.addAction(rotateAction3);
        deBox3.addAction(moveDownAction3);

        Image deBox4 = new Image(new Sprite(new TextureRegion(textureRegion, textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2,
                textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2)));
        deBox4.setSize(this.getWidth() / 2f, this.getHeight() / 2f);
        deBox4.setOrigin(deBox1.getWidth() / 2f, deBox1.getHeight() / 2f);
        deBox4.setPosition(this.getX() + this.getWidth() / 2f, this.getY());
        parent.addActor(deBox4);

        Action moveDownAction4 = createDownAction();
        Action moveSideAction4 = moveXAction(200);
        Action rotateAction4 = rotateAction(false);
        deBox4.addAction(moveSideAction4);
        deBox4.addAction(rotateAction4);
        deBox4.addAction(moveDownAction4);

        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                ((Group) GameScreen.getStage().getRoot().findActor("MobGroup")).removeActor(deBox1);
                ((Group) GameScreen.getStage().getRoot().findActor("MobGroup")).removeActor(deBox2);
                ((Group) GameScreen.getStage().getRoot().findActor("MobGroup")).removeActor(deBox3);
                ((Group) GameScreen.getStage().getRoot().findActor("MobGroup")).removeActor(deBox4);
                return true;
            }
        };

        // The cleanup removes the pieces from the group named MobGroup after 1 second, which is
        // longer than the 0.6 second animations. It is queued on parent because this box is
        // detached on the next line, and the stage no longer acts a detached actor.
        DelayAction delay1 = new DelayAction();
        delay1.setDuration(1);
        parent.addAction(Actions.sequence(delay1, completeAction));
        parent.removeActor(this);

    }

    /**
     * Drops a piece 1000 units over 0.6 seconds, accelerating via pow2In.
     */
    private Action createDownAction() {
        MoveByAction moveDownAction = new MoveByAction();
        moveDownAction.setAmountY(-1000);
        moveDownAction.setDuration(0.6f);
        moveDownAction.setInterpolation(Interpolation.pow2In);
        return moveDownAction;
    }

    /**
     * true spins by +500 degrees and false by -500, linearly over 0.6 seconds.
     */
    private RotateByAction rotateAction(boolean val) {
        RotateByAction rotateAction = new RotateByAction();
        rotateAction.setInterpolation(Interpolation.linear);
        rotateAction.setDuration(0.6f);
        if (val) {
            rotateAction.setAmount(500);
        } else {
            rotateAction.setAmount(-500);
        }
        return rotateAction;
    }

    /**
     * Drifts by x units over 0.6 seconds, easing out via pow3Out, so it ends with the drop and
     * spin.
     */
    private MoveByAction moveXAction(float x) {
        MoveByAction moveSideAction = new MoveByAction();
        moveSideAction.setAmountX(x);
        moveSideAction.setDuration(0.6f);
        moveSideAction.setInterpolation(Interpolation.pow3Out);
        return moveSideAction;
    }

    /**
     * Teleports a box that has landed on a portal to a random other portal of the same type. The
     * portal cell is released first, and the destination portal is marked as holding the box.
     */
    private void verificationPortal(final MobFactory.PartsOfTheWorld part) {
        Cell cell = getCurrentCell();
        if (cell != null && cell.isPortal()) {
            // Both flags on the entry portal are cleared, but only the box flag is set on the
            // destination.
            cell.setTake(false);
            cell.setBox(false);
            Array<Cell> portals = getPortals(cell.getPortalType());
            Cell tempCell;
            // Redraws until it gets a portal other than the current cell, so the array needs at
            // least one other portal of that type.
            do
                tempCell = portals.random();
            while (tempCell == cell);
            tempCell.setBox(true);
            ScaleToAction scaleAction1 = new ScaleToAction();
            // Each scale phase lasts speed minus 0.2 seconds. With speed 0.5, the shrink and the
            // regrow take 0.3 seconds each, with a zero-length move between them.
            scaleAction1.setDuration(level.getSpeed() - 0.2f);
            scaleAction1.setScale(0);
            scaleAction1.setInterpolation(Interpolation.pow3In);

            ScaleToAction scaleAction2 = new ScaleToAction();
            scaleAction2.setDuration(level.getSpeed() - 0.2f);
            scaleAction2.setScale(1f);
            scaleAction2.setInterpolation(Interpolation.pow3In);

            MoveToAction move = new MoveToAction();
            move.setDuration(0);
            move.setPosition(tempCell.getX(), tempCell.getY());

            Action completeAction = new Action() {
                @Override
                public boolean act(float delta) {
                    walkOnAfterPortal(part);
                    return true;
                }
            };
            Sytenor.playSound("portal_sound");
            this.addAction(Actions.sequence(scaleAction1, move, scaleAction2, completeAction));
        }
    }
    /**
     * Continues a walk after a teleport. If the cell ahead is blocked, changeDirection picks the
     * new direction. If the direction is unchanged but the next cell is taken, blocked or stone,
     * the portal check runs again from the destination portal instead of walking.
     */
    public void walkOnAfterPortal(MobFactory.PartsOfTheWorld part) {
        MobFactory.PartsOfTheWorld finalPart = part;
        // Each direction is tested against the opposite-named side. For example, WEST, which moves
        // by +x in move, is checked with blockOnEast, whose probe is the +x neighbour.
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
        Cell nextCell = getNextCell(finalPart);
        // A changed direction skips this test and resumes through handlerWalk with pushIsBox
        // false, so the destination portal's box flag is freed when that step ends.
        if (finalPart == part && nextCell != null
                && (nextCell.isTake() || nextCell.isBlock() || nextCell.isStone())) {
            verificationPortal(finalPart);
        } else {
            handlerWalk(finalPart, false);
        }
    }
    /**
     * A null neighbour means not blocked. Otherwise the side is blocked by the cell's take, block
     * or stone flag or a closed gate, and, when a box stands there, also by that box being unable
     * to move NORTH.
     */
    @Override
    protected boolean blockOnSouth() {
        boolean bool = false;
        Cell cell = getCellOnSouth();
        if (cell != null) {
            Box box = getBox(cell.x, cell.y);
            if (box != null) {
                bool |= cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
                if (!box.canMove(MobFactory.PartsOfTheWorld.NORTH)) {
                    bool = true;
                }
            } else {
                bool = cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
            }
        }
        return bool;
    }

    /**
     * Same rule as blockOnSouth for the west neighbour, with a box there tested for a move EAST.
     */
    @Override
    protected boolean blockOnWest() {
        boolean bool = false;
        Cell cell = getCellOnWest();
        if (cell != null) {
            Box box = getBox(cell.x, cell.y);
            if (box != null) {
                bool |= cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
                if (!box.canMove(MobFactory.PartsOfTheWorld.EAST)) {
                    bool = true;
                }
            } else {
                bool = cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
            }
        }
        return bool;
    }

    /**
     * Same rule as blockOnSouth for the north neighbour, with a box there tested for a move SOUTH.
     */
    @Override
    protected boolean blockOnNorth() {
        boolean bool = false;
        Cell cell = getCellOnNorth();
        if (cell != null) {
            Box box = getBox(cell.x, cell.y);
            if (box != null) {
                bool |= cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
                if (!box.canMove(MobFactory.PartsOfTheWorld.SOUTH)) {
                    bool = true;
                }
            } else {
                bool = cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
            }
        }
        return bool;
    }

    /**
     * Same rule for the +x neighbour, probed directly in CellGroup at 1.5 cell widths right and
     * half a cell height up from the box origin. For example, with 64 unit cells, a box at x 128
     * probes x 224, inside the cell spanning 192 to 256.
     */
    @Override
    protected boolean blockOnEast() {
        boolean bool = false;
        Cell cell = ((CellGroup) stage.getRoot().findActor("CellGroup")).getCell(this.getX() +
                        GameResolution.CellWidth * 3f / 2f,
                this.getY() + GameResolution.CellHeight / 2f);
        if (cell != null) {
            Box box = getBox(cell.x, cell.y);
            if (box != null) {
                bool |= cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
                if (!box.canMove(MobFactory.PartsOfTheWorld.WEST)) {
                    bool = true;
                }
            } else {
                bool = cell.isTake() | cell.isBlock() | cell.isStone() | !cell.isGateFree();
            }
        }
        return bool;
    }
    public enum Speed {
        LOW, MEDIUM, HIGH
    }
}
