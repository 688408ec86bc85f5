// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.entity;

/** Looks of the prompt; the app draws its own prompt, so it carries nothing here. */
public class PromptEntity {
}
