/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.braleren.zgz.member.bean;

public class VideoModel {
}
