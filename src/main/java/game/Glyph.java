/*
 * Holds one glyph image with its horizontal advance and vertical offset.
 */
package game;

import game.com.renderedideas.platform.GameImage;

final class Glyph
{
	GameImage image;
	int xAdvance;
	int yOffset;
}
