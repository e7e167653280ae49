/*
 * A sprite for one note that carries its fret, string, start time, sound, ID and touched flag. It
 * also holds a Circle hit shape that is seeded from the constructor's position and radius. After
 * the sprite moves, updateShape moves the circle's centre to the sprite's x and y. The _posX,
 * _posY and _radius fields are separate values, not linked to the sprite or the circle.
 */
package com.syteno.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;

public class Note extends Sprite{
	public int fretNumber;
	public Sound noteSound;
	public float startTime;
	public int stringNumber;
	float _posX;
	float _posY;
	float _radius;
	public int ID;
	public boolean isTouched = false;
	/**
	 * The circle is centred on the sprite's x and y, which is its bottom-left corner, not the
	 * middle of the texture.
	 */
	Circle noteShape = new Circle(); 

	/**
	 * The constructor does not set _radius, so get_radius returns 0 until set_radius is called.
	 */
	public Note(Texture texture, float radius, float posX, float posY){
		super(texture);
		noteShape.x = posX;
		noteShape.y = posY;
		noteShape.setRadius(radius);
		this.setPosition(posX, posY);
	}
	
	/**
	 * Call this after setPosition or translate, or hit tests use the old position; the radius
	 * stays the same.
	 */
	public void updateShape(){
		noteShape.x = this.getX();
		noteShape.y = this.getY();
	}
	
	public int getFretNumber() {
		return fretNumber;
	}
	
	public void setFretNumber(int fretNumber) {
		this.fretNumber = fretNumber;
	}
	
	public Sound getNoteSound() {
		return noteSound;
	}
	
	public void setNoteSound(Sound noteSound) {
		this.noteSound = noteSound;
	}
	
	public float getStartTime() {
		return startTime;
	}
	
	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}
	
	public int getStringNumber() {
		return stringNumber;
	}
	
	public void setStringNumber(int stringNumber) {
		this.stringNumber = stringNumber;
	}


	/**
	 * Storing this does not move the sprite or the circle.
	 */
	public void set_posX(float _posX) {
		this._posX = _posX;
	}

	public void set_posY(float _posY) {
		this._posY = _posY;
	}
	
	public float get_posX(){
		return _posX;
	}
	
	public float get_posY(){
		return _posY;
	}

	public float get_radius() {
		return _radius;
	}

	public void set_radius(float _radius) {
		this._radius = _radius;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	
}
