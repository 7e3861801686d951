/*
 * Serializable pair of password and email, with accessors and equality generated by Lombok.
 */
package com.brarovex.notespassword2018.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
    private String password;
    private String email;

}
