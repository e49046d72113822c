package com.Zenroro.Story.Games.Royal.Affair;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the C2D_MESSAGE permission name string as a constant.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.Mermaid.Love.Story.Games.permission.C2D_MESSAGE";
    }
}
