/*
 * Checks the level being built in the editor and then saves it. A click runs onClickFunction,
 * which reads the cell matrix from the CellGroup actor and the start positions from the EditorMob
 * actor. If any check fails, it opens the menu for the first failed check; it saves only when
 * every check passes. In ADD mode the save goes through the EditorLevelNameWindow. In EDIT mode
 * getXmlString turns the level into XML and saveEditLevel posts it to the server, with input
 * detached while the request is in flight.
 */
package com.sytenor.screen.scene2d.ui.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlWriter;
import com.sytenor.Sytenor;
import com.sytenor.screen.EditorScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.LevelSavedMenu;
import com.sytenor.screen.menu.LowButton;
import com.sytenor.screen.menu.LowFinalMenu;
import com.sytenor.screen.menu.LowGate;
import com.sytenor.screen.menu.LowPortalsMenu;
import com.sytenor.screen.menu.LowStartMenu;
import com.sytenor.screen.menu.ManyButton;
import com.sytenor.screen.menu.StartLessFinalMenu;
import com.sytenor.screen.scene2d.gameobject.CellGroupEditor;
import com.sytenor.screen.scene2d.ui.button.info.EditorColor;
import com.sytenor.screen.scene2d.ui.button.info.EditorMob;
import com.sytenor.screen.windowscreen.OnOffMode;
import com.sytenor.utils.GameResolution;
import com.sytenor.utils.PostRequests;

import java.io.IOException;
import java.io.StringWriter;

public class EditorSaveButton extends Button
{
	public EditorSaveButton()
	{
		super(new ButtonStyle());
		setSize(GameResolution.UILeftWidth, GameResolution.CellHeight);
		setName("EditorSaveButton");
		setPosition(0, 0);
		Image background = new Image(Sytenor.getSkin().getSprite("red"));
		background.setPosition(0, 0);
		background.setSize(this.getWidth(), this.getHeight());
		this.addActor(background);
		Image image = new Image(Sytenor.getSkin().getSprite("save_icon"));
		image.setSize(getHeight() * 4 / 9, getHeight() * 4 / 9);
		image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(image);
		addListener(new ClickListener()
		{

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				Sytenor.playSound("menu_sound");
				onClickFunction(false);
			}
		});
	}

	/**
	 * The checks run in a fixed order and only the first failure is shown: portals, no cells
	 * holding 1, no start positions, fewer starts than cells holding 1, then isLowGate,
	 * isLowButton and more than one 21. isBack is handed to whichever save path runs.
	 */
	public void onClickFunction(final boolean isBack)
	{
		if (isLowPortals() == true)
		{
			((LowPortalsMenu) EditorScreen.getStage().getRoot().findActor("LowPortalsMenu")).drawMenu();
		}
		else
		{
			if (isLowFinalPositions() == true)
			{
				((LowFinalMenu) EditorScreen.getStage().getRoot().findActor("LowFinalMenu")).drawMenu();
			}
			else
			{
				if (isLowStartPositions() == true)
				{
					((LowStartMenu) EditorScreen.getStage().getRoot().findActor("LowStartMenu")).drawMenu();
				}
				else
				{
					if (isStartLessFinal() == true)
					{
						((StartLessFinalMenu) EditorScreen.getStage().getRoot().findActor("StartLessFinalMenu")).drawMenu();
					}
					else
					{
						if (isLowGate() == true)
						{
							((LowGate) EditorScreen.getStage().getRoot().findActor("LowGate")).drawMenu();
						}
						else
						{
							if (isLowButton() == true)
							{
								((LowButton) EditorScreen.getStage().getRoot().findActor("LowButton")).drawMenu();
							}
							else
							{
								if (isManyButton() == true)
								{
									((ManyButton) EditorScreen.getStage().getRoot().findActor("ManyButton")).drawMenu();
								}
								else
								{
									// Edit modes other than ADD and EDIT reach no save path, so
									// the click does nothing.
									switch (EditorScreen.editMode)
									{
									case ADD:
										((EditorLevelNameWindow) EditorScreen.getStage().getRoot().findActor("EditorLevelNameWindow")).drawMenu(isBack);
										break;
									case EDIT:
										saveEditLevel(isBack);
										break;
									default:
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * True when at least one cell holds 21 and no cell holds 22 or 23; for example, two 21s and no
	 * 22 or 23 gives true.
	 */
	private boolean isLowGate()
	{
		int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
		int incremButton = 0;
		int incremGate = 0;
		for (int[] mat : matrix)
		{
			for (int num : mat)
			{
				if (num == 21)
				{
					incremButton++;
				}
				if (num == 22 || num == 23)
				{
					incremGate++;
				}
			}
		}
		if (incremButton >= 1)
		{
			if (incremGate == 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when two or more cells hold 21; one such cell or none passes.
	 */
	private boolean isManyButton()
	{
		int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
		int increm = 0;
		for (int[] mat : matrix)
		{
			for (int i : mat)
			{
				if (i == 21)
				{
					increm++;
				}
			}
		}
		if (increm > 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Mirror of isLowGate: true when some cell holds 22 or 23 but no cell holds 21.
	 */
	private boolean isLowButton()
	{
		int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
		int incremButton = 0;
		int incremGate = 0;
		for (int[] mat : matrix)
		{
			for (int num : mat)
			{
				if (num == 21)
				{
					incremButton++;
				}
				if (num == 22 || num == 23)
				{
					incremGate++;
				}
			}
		}
		if (incremButton == 0)
		{
			if (incremGate > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the non-null start positions with the cells holding 1; 2 starts against 3 such
	 * cells returns true and blocks the save, while equal counts pass.
	 */
	public boolean isStartLessFinal()
	{
		int startPos = getStartPositionsCount();
		int finalPos = getFinalPositionsCount();
		if (startPos < finalPos)
		{
			return true;
		}
		return false;
	}

	public boolean isLowStartPositions()
	{
		int val = getStartPositionsCount();
		if (val == 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Counts only non-null entries, so empty slots in the starter array are ignored.
	 */
	private int getStartPositionsCount()
	{
		Vector2[] positions = ((EditorMob) EditorScreen.getStage().getRoot().findActor("EditorMob")).getStarterPositions();
		int increm = 0;
		for (Vector2 position : positions)
		{
			if (position != null)
			{
				increm++;
			}
		}
		return increm;
	}

	public boolean isLowFinalPositions()
	{
		int val = getFinalPositionsCount();
		if (val == 0)
		{
			return true;
		}
		return false;
	}

	private int getFinalPositionsCount()
	{
		int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
		int increm = 0;
		for (int[] mat : matrix)
		{
			for (int i : mat)
			{
				if (i == 1)
				{
					increm++;
				}
			}
		}
		return increm;
	}

	/**
	 * Each value from 10 to 14 is counted over the whole matrix separately. Any value found in
	 * exactly one cell returns true, while zero cells or two or more cells pass. For example, 10
	 * in two cells and 11 in one returns true when i reaches 11.
	 */
	public boolean isLowPortals()
	{
		int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
		for (int i = 10; i <= 14; i++)
		{
			int increm = 0;
			for (int[] mat : matrix)
			{
				for (int num : mat)
				{
					if (num == i)
					{
						increm++;
					}
				}
			}
			if (increm == 1)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Produces a results element with four parts. The cells element holds one cell per matrix
	 * entry, with x as the row index and y as the column index. The tile element carries the
	 * EditorColor count. The starterPositions element lists the non-null positions truncated to
	 * int. The params element's speed is high when the FastModeButton is on and medium otherwise.
	 * Exceptions are swallowed, so a failure returns whatever text was written before it.
	 */
	public String getXmlString()
	{
		StringWriter writer = null;
		try
		{
			writer = new StringWriter();
			XmlWriter xml = new XmlWriter(writer);
			int[][] matrix = ((CellGroupEditor) EditorScreen.getStage().getRoot().findActor("CellGroup")).getMatrix();
			int tilesCount = ((EditorColor) EditorScreen.getStage().getRoot().findActor("EditorColor")).getNum();
			Vector2[] starterPositions = ((EditorMob) EditorScreen.getStage().getRoot().findActor("EditorMob")).getStarterPositions();
			xml.element("results");
			xml.element("cells");
			for (int i = 0; i < matrix.length; i++)
			{
				for (int j = 0; j < matrix[i].length; j++)
				{
					xml.element("cell").attribute("x", i).attribute("y", j).attribute("value", matrix[i][j]).pop();
				}
			}
			xml.pop();
			xml.element("tile").attribute("counts", tilesCount).pop();
			xml.element("starterPositions");
			for (Vector2 position : starterPositions)
			{
				if (position != null)
				{
					xml.element("position").attribute("x", (int) position.x).attribute("y", (int) position.y).pop();
				}
			}
			xml.pop();
			String speed;
			if (((FastModeButton) EditorScreen.getStage().getRoot().findActor("FastModeButton")).getMode() == OnOffMode.OFF)
			{
				speed = "medium";
			}
			else
			{
				speed = "high";
			}
			xml.element("params").attribute("isDouble", "false").attribute("speed", speed).pop();
			xml.pop();
			xml.close();
		}
		catch (GdxRuntimeException gdxRuntimeException)
		{

		}
		catch (IOException ioException)
		{

		}
		finally
		{
			// Closing a StringWriter does not discard its buffer, so toString below still returns
			// the written text.
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException ioException)
				{

				}
			}
		}
		return writer.toString();
	}

	private void saveEditLevel(final boolean isBack)
	{
		// Input is detached before the request so the editor cannot be changed while the save is
		// pending; the success path reattaches it.
		EditorScreen.removeInputProcessor();
		Gdx.net.sendHttpRequest(PostRequests.createEditLevelRequest(EditorScreen.levelID, getXmlString()), new Net.HttpResponseListener()
		{
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse)
			{
				// An error status means the level was not stored; it is handled as a failed request.
				if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK)
				{
					failed(null);
					return;
				}
				// libGDX runs net callbacks off the render thread, so screen and actor changes are
				// posted to it with postRunnable.
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						EditorScreen.updateInputProcessor();
						// After a save started from the back flow, the editor switches to the
						// multiplayer screen and SaveAfterBackMenu is hidden; otherwise
						// LevelSavedMenu confirms the save.
						if (isBack == true)
						{
							ScreenManager.setMultiplayerScreen();
							EditorScreen.getStage().getRoot().findActor("SaveAfterBackMenu").setVisible(false);
						}
						else
						{
							((LevelSavedMenu) EditorScreen.getStage().getRoot().findActor("LevelSavedMenu")).drawMenu();
						}
					}
				});
			}

			@Override
			public void failed(Throwable t)
			{
				// Both network errors and non-200 statuses end here, switching to the window
				// screen and showing CheckConnectionMenu.
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
					}
				});
			}

			@Override
			public void cancelled()
			{
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}
}
