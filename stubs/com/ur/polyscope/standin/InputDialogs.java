/*
 * Builds read-only text fields whose click, while the field is enabled, opens a new dialog seeded
 * with the field's text. The keypad appends keys exactly as typed and has a clear key. The picker
 * builds its expression through append, offers the eight digital inputs as tokens and has a
 * backspace key. The dialog edits its own copy of the text, and only its OK writes back to the
 * field.
 */
package com.ur.polyscope.standin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the host GUI's number keypad and expression picker: non-modal dialogs that a click
 * on an enabled number or expression field opens, and whose OK writes their text into the field.
 */
final class InputDialogs {

    private InputDialogs() {
    }

    static JTextField numberField(String name, String text) {
        return field(name, text, true);
    }

    static JTextField expressionField(String name) {
        return field(name, "", false);
    }

    private static JTextField field(String name, String text, boolean number) {
        JTextField field = new JTextField(text, 8);
        field.setName(name);
        field.setEditable(false);
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (field.isEnabled()) {
                    open(field, number);
                }
            }
        });
        return field;
    }

    private static void open(JTextField field, boolean number) {
        String name = number ? "KEYPAD.NumberKeyPad" : "TEXT_PICKER.ExpressionPicker";
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(field), name, Dialog.ModalityType.MODELESS);
        dialog.setName(name);
        JTextField text = new JTextField(field.getText(), 20);
        text.setName(number ? null : "expressionTextField.ExpressionEditorPanel");
        text.setEditable(false);
        JPanel keys = new JPanel(new GridLayout(0, 6));
        List<String> tokens = new ArrayList<>(List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "."));
        if (number) {
            tokens.add("-");
            keys.add(StandInGui.button("CLEAR.NumberKeyPad", () -> text.setText("")));
        } else {
            tokens.addAll(List.of("+", "-", "*", "/", "<", ">", "==", "and", "or", "not", "(", ")", "True", "False"));
            tokens.addAll(List.of(NodeCards.pins("digital_in", 8)));
            keys.add(backspace(text));
        }
        for (String token : tokens) {
            JButton key = new JButton(token);
            key.addActionListener(e -> text.setText(number ? text.getText() + token : append(text.getText(), token)));
            keys.add(key);
        }
        keys.add(StandInGui.button(number ? "OK.NumberKeyPad" : "OK.ExpressionPicker", () -> {
            field.setText(text.getText());
            dialog.dispose();
        }));
        dialog.add(text, BorderLayout.NORTH);
        dialog.add(keys, BorderLayout.CENTER);
        dialog.pack();
        dialog.setLocationRelativeTo(field);
        dialog.setVisible(true);
    }

    /**
     * Tokens are separated by a space, but a digit or '.' joins the number before it.
     */
    private static String append(String expression, String token) {
        boolean joins = token.matches("[0-9.]") && expression.matches(".*[0-9.]");
        return expression.isEmpty() || joins ? expression + token : expression + " " + token;
    }

    /**
     * Removes the last token; a press held a second or more clears the whole expression.
     */
    private static JButton backspace(JTextField text) {
        long[] pressedAt = new long[1];
        JButton backspace = StandInGui.button("BACKSPACE.ExpressionPicker", () -> {
            String expression = text.getText();
            boolean held = System.currentTimeMillis() - pressedAt[0] >= 1000;
            text.setText(held ? "" : expression.substring(0, Math.max(0, expression.lastIndexOf(' '))));
        });
        backspace.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressedAt[0] = System.currentTimeMillis();
            }
        });
        return backspace;
    }
}
