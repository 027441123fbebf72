/*
 * One grid square of the field, built as a Group of stacked images with one image for each
 * possible feature. All images start hidden, and the boolean flags record which features the cell
 * has. The set and remove methods switch a flag and its image together, though a few, such as
 * setBox and setMask, touch only one of the two. The pixel position is the grid index times the
 * cell size. The name "Cell" followed by x and y is how CellGroup finds a cell. Several images
 * alternate between two variants in a checkerboard, chosen by whether x+y is odd. setZIndexes must
 * be called after construction to fix the drawing order.
 */
package com.sytenor.screen.scene2d.gameobject;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.sytenor.Sytenor;
import com.sytenor.utils.ColorTextureCreater;
import com.sytenor.utils.GameResolution;

public class Cell extends Group {
	private boolean isFinal = false;
	private boolean isTake = false;
	private boolean isBlock = false;
	private boolean isStone = false;
	private boolean isLightStone = false;
	private boolean isRestricted = false;
	private boolean isDeleter = false;
	private boolean isPortal = false;
	private boolean isStarter = false;
	private boolean isBox = false;
	private boolean isGateButton = false;
	private boolean isGate = false;
	/**
	 * isGateFree starts true, and removeGate resets it to true. Only setGate(false) or
	 * setGateFree(false) clear it.
	 */
	private boolean isGateFree = true;
	private boolean isRotator = false;
	/**
	 * Disabled cells are ignored by the click handler in Scene2dInitializer.
	 */
	private boolean isDisabled = false;

	private Image colorImage;
	private Image finalImage = new Image(Sytenor.getSkin().getSprite("black_aa"));
	private Image stoneImage = new Image(Sytenor.getSkin().getSprite("stone"));
	private Image starterImage = new Image(Sytenor.getSkin().getSprite("start_position"));
	private Image maskImage = new Image(Sytenor.getSkin().getSprite("black_66"));
	private Deleter deleterImage = new Deleter();
	private Portal portalImage = new Portal();
	private GateButton gateButton = new GateButton();
	private Gate gate;
	private LightStone lightStone;
	private Rotator rotator;
	private Image boxImage = new Image(Sytenor.getSkin().getSprite("box"));
	private Restricted restrictedImage;
	/**
	 * Holds grid indices, not pixel coordinates; getPositionVector returns this same object.
	 */
	private Vector2 position;
	public int x;
	public int y;

	public Cell(int x, int y, Group parent, int mapSizeX, int mapSizeY) {
		position = new Vector2(x, y);
		this.x = x;
		this.y = y;
		setSize(GameResolution.CellWidth, GameResolution.CellHeight);
		// For example, the cell at (2,3) sits at (2*CellWidth, 3*CellHeight) inside the CellGroup.
		setPosition(x * GameResolution.CellWidth, y * GameResolution.CellHeight);
		// Digits are joined with no separator, so (3,4) becomes "Cell34", the same string
		// CellGroup.getCell builds.
		setName("Cell" + x + y);

		// Only border cells get a starter image. Its tint is picked by (2y+x+1)%5, one step ahead
		// of the block colour below; for example, x=0, y=2 gives 5%5=0, the first case.
		if (x == 0 || y == 0 || x == (mapSizeX - 1) || y == (mapSizeY - 1)) {
			int pos = 2 * y + x + 1;
			switch (pos % 5) {
			case 0:
				starterImage.setColor(ColorTextureCreater.rgba8888ToColor(0x00C9FFFF));
				break;
			case 1:
				starterImage.setColor(ColorTextureCreater.rgba8888ToColor(0xFFC21FFF));
				break;
			case 2:
				starterImage.setColor(ColorTextureCreater.rgba8888ToColor(0xFD9949FF));
				break;
			case 3:
				starterImage.setColor(ColorTextureCreater.rgba8888ToColor(0xFF7750FF));
				break;
			case 4:
				starterImage.setColor(ColorTextureCreater.rgba8888ToColor(0x009BDCFF));
				break;
			}

			starterImage.setPosition(0, 0);
			starterImage.setSize(this.getWidth(), this.getHeight());
			// A centred origin makes the rotations below turn the image in place.
			starterImage.setOrigin(starterImage.getWidth() / 2, starterImage.getHeight() / 2);

			// The x == 0 edge keeps 0 degrees. Corners add both turns; x == mapSizeX - 1 with y == 0
			// gives 270.
			if (x == (mapSizeX - 1))
				starterImage.rotateBy(180);
			if (y == 0)
				starterImage.rotateBy(90);
			if (y == (mapSizeY - 1))
				starterImage.rotateBy(270);

			// The image stays hidden until setStarter.
			starterImage.setVisible(false);
			this.addActor(starterImage);

		}
		// The block colour cycles through five sprites by (2y+x)%5; for example, x=3, y=1 gives
		// 5%5=0, which is blue. For non-negative indices one case always matches, so colorImage is
		// always assigned.
		switch ((2 * y + x) % 5) {
		case 0:
			colorImage = new Image(Sytenor.getSkin().getSprite("blue"));
			break;
		case 1:
			colorImage = new Image(Sytenor.getSkin().getSprite("yellow"));
			break;
		case 2:
			colorImage = new Image(Sytenor.getSkin().getSprite("orange"));
			break;
		case 3:
			colorImage = new Image(Sytenor.getSkin().getSprite("red"));
			break;
		case 4:
			colorImage = new Image(Sytenor.getSkin().getSprite("dark_blue"));
			break;
		}

		colorImage.setPosition(0, 0);
		colorImage.setSize(this.getWidth(), this.getHeight());
		// colorImage is the visible block and is shown only while isBlock is true.
		colorImage.setVisible(false);
		this.addActor(colorImage);

		finalImage.setSize(getWidth(), getHeight());
		finalImage.setPosition(0, 0);

		finalImage.setVisible(false);
		this.addActor(finalImage);

		stoneImage.setSize(getWidth(), getHeight());
		stoneImage.setPosition(0, 0);
		stoneImage.setOrigin(stoneImage.getWidth() / 2, stoneImage.getHeight() / 2);
		// Odd-parity cells, such as (1,0), show the stone turned 180 degrees.
		if ((x + y) % 2 == 1)
			stoneImage.rotateBy(180);
		stoneImage.setVisible(false);
		this.addActor(stoneImage);

		deleterImage.setSize(getWidth(), getHeight());
		deleterImage.setPosition(0, 0);
		deleterImage.setVisible(false);
		this.addActor(deleterImage);

		portalImage.setSize(getWidth(), getHeight());
		portalImage.setPosition(0, 0);
		portalImage.setVisible(false);
		this.addActor(portalImage);

		gateButton.setSize(getWidth(), getHeight());
		gateButton.setPosition(0, 0);
		gateButton.setVisible(false);
		this.addActor(gateButton);

		if ((x + y) % 2 == 1)
			gate = new Gate(0);
		else
			gate = new Gate(1);
		// The gate is centred in the cell instead of resized, so it keeps its own size.
		gate.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		gate.setVisible(false);
		this.addActor(gate);

		if ((x + y) % 2 == 1)
			lightStone = new LightStone(true);
		else
			lightStone = new LightStone(false);
		// The light stone and the rotator are placed at the corner but keep their own sizes.
		lightStone.setPosition(0, 0);
		lightStone.setVisible(false);
		this.addActor(lightStone);

		if ((x + y) % 2 == 1)
			rotator = new Rotator(true);
		else
			rotator = new Rotator(false);
		rotator.setPosition(0, 0);
		rotator.setVisible(false);
		this.addActor(rotator);

		boxImage.setSize(getWidth(), getHeight());
		boxImage.setPosition(0, 0);
		boxImage.setVisible(false);
		this.addActor(boxImage);

		if ((x + y) % 2 == 1) {
			restrictedImage = new Restricted(1);
		} else {
			restrictedImage = new Restricted(2);
		}
		restrictedImage.setSize(getWidth(), getHeight());
		restrictedImage.setPosition(0, 0);
		restrictedImage.setVisible(false);
		this.addActor(restrictedImage);

		maskImage.setSize(getWidth(), getHeight());
		maskImage.setPosition(0, 0);
		maskImage.setVisible(false);
		this.addActor(maskImage);

		// Added to the parent only after every child image exists.
		addToStage(parent);
	}

	/**
	 * The children were added in a different order, so this sets the final stack from the block
	 * colour at the bottom up to the mask and the starter arrow on top. CellGroup calls it after
	 * applying each cell's feature. For inner cells the starter image has no parent, so its
	 * setZIndex call has no effect.
	 */
	public void setZIndexes() {
		colorImage.setZIndex(1);
		finalImage.setZIndex(2);
		stoneImage.setZIndex(3);

		restrictedImage.setZIndex(4);

		deleterImage.setZIndex(5);
		portalImage.setZIndex(6);
		gateButton.setZIndex(7);
		gate.setZIndex(8);
		lightStone.setZIndex(9);
		rotator.setZIndex(10);
		boxImage.setZIndex(11);
		maskImage.setZIndex(12);
		starterImage.setZIndex(13);
	}

	protected void addToStage(Group parent) {
		parent.addActor(this);
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public boolean isTake() {
		return isTake;
	}

	public boolean isBlock() {
		return isBlock;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public boolean isStone() {
		return isStone;
	}

	public boolean isRestricted() {
		return isRestricted;
	}

	public boolean isDeleter() {
		return isDeleter;
	}

	public boolean isPortal() {
		return isPortal;
	}

	public boolean isStarter() {
		return isStarter;
	}

	/**
	 * Building or destroying a block only changes the flag and the colour image's visibility.
	 */
	public void buildBlock() {
		this.isBlock = true;
		colorImage.setVisible(true);
	}

	public void destroyBlock() {
		this.isBlock = false;
		colorImage.setVisible(false);
	}

	public void setTake(boolean bol) {
		isTake = bol;
	}

	/**
	 * The marker pulses on a 3-second loop: it fades to alpha 0 over 1.5 seconds, then back to 1
	 * over 1.5 seconds.
	 */
	public void setFinal() {
		isFinal = true;
		finalImage.setVisible(true);
		AlphaAction alpha1 = new AlphaAction();
		alpha1.setInterpolation(Interpolation.linear);
		alpha1.setAlpha(1f);
		alpha1.setDuration(1.5f);

		AlphaAction alpha2 = new AlphaAction();
		alpha2.setInterpolation(Interpolation.linear);
		alpha2.setAlpha(0f);
		alpha2.setDuration(1.5f);

		finalImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(alpha2, alpha1)));
	}

	public void removeFinal() {
		isFinal = false;
		finalImage.setVisible(false);
		// Clearing actions stops the endless pulse that setFinal started.
		finalImage.clearActions();
	}

	public void setStone() {
		isStone = true;
		stoneImage.setVisible(true);
	}

	public void removeStone() {
		isStone = false;
		stoneImage.setVisible(false);
	}

	public void setRestricted() {
		isRestricted = true;
		restrictedImage.setVisible(true);
	}

	public void removeRestricted() {
		isRestricted = false;
		restrictedImage.setVisible(false);
	}

	public void setDeleter() {
		isDeleter = true;
		deleterImage.setVisible(true);
	}

	public void removeDeleter() {
		isDeleter = false;
		deleterImage.setVisible(false);
	}

	public void readyDeleter() {
		deleterImage.ready();
	}

	public void toDefaultDeleter() {
		deleterImage.toDefault();
	}

	/**
	 * The type is stored in the Portal actor and read back by getPortalType. CellGroup passes 0 to
	 * 4, taken from matrix codes 10 to 14.
	 */
	public void setPortal(int type) {
		isPortal = true;
		portalImage.setType(type);
		portalImage.setVisible(true);
	}

	public void removePortal() {
		isPortal = false;
		portalImage.setVisible(false);
	}

	public void setStarter() {
		isStarter = true;
		starterImage.setVisible(true);
	}

	/**
	 * The mask has no flag and only changes what is drawn.
	 */
	public void setMask() {
		maskImage.setVisible(true);
	}

	public void removeMask() {
		maskImage.setVisible(false);
	}

	public void removeStarter() {
		isStarter = false;
		starterImage.setVisible(false);
	}

	public int getPortalType() {
		return portalImage.getType();
	}

	public Vector2 getPositionVector() {
		return position;
	}

	/**
	 * Clears every placed feature but leaves the block, starter, mask, take and disabled states as
	 * they are.
	 */
	public void setRemove() {
		removePortal();
		removeFinal();
		removeDeleter();
		removeRestricted();
		removeStone();
		removeGateButton();
		removeBox();
		removeGate();
		removeRotator();
		removeLightStone();
	}

	private void removeBox() {
		boxImage.setVisible(false);
		isBox = false;
	}

	private void removeLightStone() {
		lightStone.setVisible(false);
		isLightStone = false;
	}

	private void removeRotator() {
		rotator.setVisible(false);
		isRotator = false;
	}

	/**
	 * Resetting isGateFree keeps a later setGate call from starting in the closed state left over
	 * here.
	 */
	private void removeGate() {
		gate.setVisible(false);
		isGate = false;
		isGateFree = true;
	}

	private void removeGateButton() {
		gateButton.setVisible(false);
		isGateButton = false;
	}

	public void setDisable(boolean bol) {
		isDisabled = bol;
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	/**
	 * The box flag and the box image are set separately. CellGroup.createBox sets only the flag,
	 * so a box from the level matrix is drawn by its mob actor while boxImage stays hidden.
	 */
	public void setBox(boolean val) {
		isBox = val;
	}

	public void setBoxVisible(boolean val) {
		boxImage.setVisible(val);
	}

	public boolean isBox() {
		return isBox;
	}

	public void setGateButton() {
		this.isGateButton = true;
		gateButton.setVisible(true);
	}

	public boolean isGateButton() {
		return isGateButton;
	}

	/**
	 * An open gate calls gate.open() and is marked free. A closed gate is only marked not free,
	 * and no method is called on the Gate actor.
	 */
	public void setGate(boolean isOpen) {
		isGate = true;
		gate.setVisible(true);
		if (isOpen == true) {
			gate.open();
			isGateFree = true;
		}
		else
			isGateFree = false;
	}

	public boolean isGate() {
		return isGate;
	}

	public GateButton getGateButton() {
		return gateButton;
	}

	public Gate getGate() {
		return gate;
	}

	public void setGateFree(boolean val) {
		isGateFree = val;
	}

	public boolean isGateFree() {
		return isGateFree;
	}

	public boolean isLightStone() {
		return isLightStone;
	}

	/**
	 * The flag and the image visibility always follow the same value.
	 */
	public void setLightStone(boolean val) {
		isLightStone = val;
		if (val == true)
			lightStone.setVisible(true);
		else
			lightStone.setVisible(false);
	}

	public LightStone getLightStone() {
		return lightStone;
	}

	public void setRotator() {
		isRotator = true;
		rotator.setVisible(true);
	}

	public boolean isRotator() {
		return isRotator;
	}

}
