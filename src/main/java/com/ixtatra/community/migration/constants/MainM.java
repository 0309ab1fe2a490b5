/*
 * Runs two stream demos: it filters nulls from an empty list into an array, then flattens two
 * non-empty arrays into one and prints it.
 */
package com.ixtatra.community.migration.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class MainM {

    public static void main(String[] args) {

        List<String> list=new ArrayList<String>();
        // The list is empty, so this array has length zero and the loop prints nothing.
        String[] array11 = list.stream().filter(s -> s != null).toArray(String[]::new);

        for(String s:array11){
            System.out.println(s);
        }
        String[] array1 = {"1", "2"};
        String[] array2 = {"1"};
        Stream<String[]> combinedStream = Stream.of(array1, array2)
                .filter(array -> array != null && array.length > 0);

        // flatMap keeps order and duplicates, so this gives [1, 2, 1].
        String[] combinedArray = combinedStream
                .flatMap(Arrays::stream)
                .toArray(String[]::new);

        System.out.println(Arrays.toString(combinedArray));
    }

}
