/*
 * Prints diagnostic lines to standard output: main passes null to test, which reports whether the
 * static field s is set, builds two item names in two ways, then catches the NullPointerException
 * from a null check. A separate helper takes a JCR node and returns a string or null.
 */
package com.ixtatra.community.migration.utils;

import java.util.Objects;

import javax.jcr.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Testing {


    private static final Logger log = LoggerFactory.getLogger(Testing.class);
    static Long s;

    public static void main(String[] args) {
        test(null);
    }

    /**
     * Because rootNode is set to null, requireNonNull throws, the catch prints the message, and
     * control reaches the final return of null.
     */
    public static String getRelatedInformationNodeFromRoot(final Node jcrNodeItem) {
        try{
            String rootNode = null;
            Objects.requireNonNull(rootNode);
            if(null == rootNode){
                return null;
            }

            return rootNode;
        } catch (Exception exec){
            System.out.println("Exception occurred in getRelatedInformationNodeFromRoot Method::"+exec.getMessage());
        }
        return null;
    }

    public static void test(String rootNode){

        if(s != null){
            System.out.println("Exception non null: ");
        } else {
            System.out.println("Exception null: ");
        }
        // Runs for counter 0 and 1, so each pass prints the same name from concatenation and from
        // String.format, e.g. item1 both times.
        for(int counter= 0; counter<2; counter++){
            String itemNodeName = "item"+counter;
            System.out.println("Exception: "+itemNodeName);

          itemNodeName = String.format("%s%s", "item",counter);
          System.out.println("Exception1: "+itemNodeName);
        }

        try{
            // With a null argument, as main passes, this throws; the catch prints the message and
            // test returns normally.
            Objects.requireNonNull(rootNode);
        } catch (NullPointerException e){
            System.out.println("Exception: "+e.getMessage());
        }
    }
}
