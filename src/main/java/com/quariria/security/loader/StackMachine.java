package com.quariria.security.loader;

/**
 * One index, stackTop, addresses every typed array at once, so a slot holds either an int or an
 * object, and an int push leaves whatever object sat in that slot. Slots 9 to 12 keep constructor
 * arguments, slot 13 an int argument and slot 14 a saved object. Operands grow from 0, so more
 * than nine live operands start overwriting them, and a push at slot 15 throws
 * ArrayIndexOutOfBoundsException.
 */
public class StackMachine {
    public int flag; // 标志寄存器
    public int framePointer; // 栈指针

    public Object returnValue; // 用于保存返回值

    public final int[] intStack = new int[15]; // 存储int数据
    public final long[] longStack = new long[15]; // 存储long数据
    public final float[] floatStack = new float[15]; // 存储float数据
    public final double[] doubleStack = new double[15]; // 存储double数据

    public final Object[] objectStack = new Object[15]; // 存储Object数据

    public Object constant; // 常量参数
    public int frameSize; // 用于还原栈空间

    public int stackTop; // 栈顶指针
    public float spareFloat;
    public long spareLong;
    public double spareDouble;
    public long spareLong2;
    public float spareFloat2;
    public double spareDouble2;

    /**
     * 构造函数
     *
     * @param a1 参数1
     */
    public StackMachine(Object a1) {
        // Arguments go into fixed slots from 9 upward, which execute reads by number. stackTop 0
        // leaves operand slots 0 to 8 below them, and framePointer -1 marks no frame until case 3
        // sets one.
        objectStack[9] = a1;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * 构造函数
     *
     * @param a1 参数1
     * @param a2 参数2
     */
    public StackMachine(Object a1, Object a2) {
        objectStack[9] = a1;
        objectStack[10] = a2;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * 构造函数
     *
     * @param a1 参数1
     * @param a2 参数2
     * @param a3 参数3
     */
    public StackMachine(Object a1, Object a2, Object a3) {
        objectStack[9] = a1;
        objectStack[10] = a2;
        objectStack[11] = a3;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * 构造函数
     *
     * @param a1 参数1
     * @param a2 参数2
     * @param a3 参数3
     * @param a4 参数4
     */
    public StackMachine(Object a1, Object a2, Object a3, Object a4) {
        objectStack[9] = a1;
        objectStack[10] = a2;
        objectStack[11] = a3;
        objectStack[12] = a4;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * 构造函数
     *
     * @param a1 参数1
     * @param a2 参数2
     * @param a3 参数3
     * @param a4 参数4
     * @param a5 参数5
     */
    public StackMachine(Object a1, Object a2, Object a3, Object a4, int a5) {
        objectStack[9] = a1;
        objectStack[10] = a2;
        objectStack[11] = a3;
        objectStack[12] = a4;
        intStack[13] = a5;
        stackTop = 0;
        framePointer = -1;
    }

    /**
     * 执行一个虚拟指令
     *
     * @param opCode 操作码
     * @return 已知操作码返回0，未知操作码原样返回
     */
    public int execute(int opCode) {
        // The value 0 is also returned when opCode is 0 and falls to the default, so a caller
        // cannot tell it from a handled instruction. Every case assumes the stack already holds
        // what it pops; the only checks are those Java applies to array indexes and casts.
        switch (opCode) {
            case 1:
                objectStack[stackTop++] = objectStack[9];
                break;
            case 2:
                objectStack[stackTop++] = objectStack[10];
                break;
            case 3:
                // Both fields receive stackTop minus frameSize: with stackTop 5 and frameSize 2
                // they become 3. Cases 4 and 14 then read upward from that slot.
                framePointer = stackTop -= frameSize;
                break;
            case 4:
                // framePointer starts at -1, so running this before case 3 throws
                // ArrayIndexOutOfBoundsException. The slot is cleared after reading, and the
                // pointer advances without changing stackTop.
                returnValue = objectStack[framePointer];
                objectStack[framePointer++] = null;
                break;
            case 5:
                objectStack[stackTop++] = objectStack[9];
                // Java evaluates the left index, including its increment, before the right side,
                // so stackTop - 2 names the old top. With stackTop 3 this copies slot 2 into slot
                // 3 and leaves stackTop at 4. The other cases written this way duplicate the top
                // in the same manner.
                objectStack[stackTop++] = objectStack[stackTop - 2];
                break;
            case 6:
                objectStack[stackTop++] = constant;
                break;
            case 7:
                intStack[stackTop++] = 2;
                break;
            case 8:
                stackTop--;
                // % throws ArithmeticException on a zero divisor and keeps the dividend's sign: -5
                // % 2 is -1. The result is then popped, so only the exception and the cleared
                // object slot remain visible.
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                // POP
                stackTop--;
                objectStack[stackTop] = null;
                break;
            case 9:
                break;
            case 10:
                intStack[stackTop++] = frameSize;
                break;
            case 11:
                intStack[stackTop++] = 13;
                break;
            case 12:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 13:
                intStack[stackTop++] = intStack[stackTop - 2];
                break;
            case 14:
                // Reads through framePointer, not stackTop, and advances it; any int value lands
                // in flag, not only 0 or 1.
                flag = intStack[framePointer++];
                break;
            case 15:
                intStack[stackTop++] = 128;
                stackTop--;
                // Net depth is unchanged; the top becomes top % 128, so 300 becomes 44 and -5
                // stays -5.
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;
            case 16:
                stackTop--;
                // The sense is inverted: flag is 0 when the popped int is nonzero and 1 when it is
                // zero. Case 26 uses the opposite mapping, and cases 42 and 68 do the same for
                // null.
                flag = intStack[stackTop] != 0 ? 0 : 1;
                break;
            case 17:
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;
            case 18:
                returnValue = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                break;
            case 19:
                intStack[stackTop++] = 87;
                break;
            case 20:
                intStack[stackTop++] = 0;
                break;
            case 21:
                stackTop--;
                // Division truncates toward zero (7 / 2 is 3, -7 / 2 is -3), a zero divisor throws
                // ArithmeticException, and Integer.MIN_VALUE / -1 wraps back to Integer.MIN_VALUE.
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
                break;
            case 22:
                stackTop--;
                objectStack[stackTop] = null;
                break;
            case 23:
                intStack[stackTop++] = 3;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 24:
                intStack[stackTop++] = 128;
                break;
            case 25:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;
            case 26:
                stackTop--;
                flag = intStack[stackTop] == 0 ? 0 : 1;
                break;
            case 27:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
                break;
            case 28:
                objectStack[stackTop++] = null;
                break;
            case 29:
                // Pops into flag; case 36 copies the top into flag without popping.
                flag = intStack[--stackTop];
                break;
            case 30:
                intStack[stackTop++] = 1;
                break;
            case 31:
                intStack[stackTop++] = 0;
                break;
            case 32:
                intStack[stackTop++] = 42;
                break;
            case 33:
                intStack[stackTop++] = 44;
                break;
            case 34:
                // 清空对象栈后压入常量
                for (int i = stackTop - 1; i >= 0; i--) {
                    // Only slots below stackTop are cleared, so arguments in slots 9 to 14 survive
                    // unless operands reached them, and intStack is left as is. The constant then
                    // sits alone at slot 0.
                    objectStack[i] = null;
                }
                stackTop = 0;
                objectStack[stackTop++] = constant;
                break;
            case 35:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop--;
                // Pushes 2 and 2 and reduces them, so the net effect is one more slot holding 0.
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;
            case 36:
                flag = intStack[stackTop - 1];
                break;
            case 37:
                intStack[stackTop++] = 67;
                break;
            case 38:
                intStack[stackTop++] = 94;
                break;
            case 39:
                intStack[stackTop++] = 0;
                stackTop--;
                // The divisor is the 0 pushed just above, so this case always ends in
                // ArithmeticException.
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
                break;
            case 40:
                intStack[stackTop++] = 50;
                break;
            case 41:
                intStack[stackTop++] = 74;
                break;
            case 42:
                stackTop--;
                flag = objectStack[stackTop] != null ? 0 : 1;
                // 清除多余的引用
                objectStack[stackTop] = null;
                break;
            case 43:
                stackTop -= 2;
                // Compares references with ==, so two distinct but equal objects give flag 1.
                flag = objectStack[stackTop] == objectStack[stackTop + 1] ? 0 : 1;
                objectStack[stackTop] = null;
                objectStack[stackTop + 1] = null;
                break;
            case 44:
                intStack[stackTop++] = 103;
                break;
            case 45:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                // PUSHI 0x80
                intStack[stackTop++] = 128;
                break;
            case 46:
                intStack[stackTop++] = 17;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 47:
                intStack[stackTop++] = 119;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 48:
                intStack[stackTop++] = 66;
                break;
            case 49:
                intStack[stackTop++] = 25;
                break;
            case 50:
                intStack[stackTop++] = 35;
                break;
            case 51:
                intStack[stackTop++] = 90;
                break;
            case 52:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = objectStack[11];
                break;
            case 53:
                objectStack[stackTop++] = objectStack[12];
                break;
            case 54:
                intStack[stackTop++] = 77;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 55:
                intStack[stackTop++] = 47;
                break;
            case 56:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 57:
                objectStack[stackTop++] = objectStack[11];
                objectStack[stackTop++] = objectStack[12];
                break;
            case 58:
                intStack[stackTop++] = 85;
                break;
            case 59:
                intStack[stackTop++] = 8;
                break;
            case 60:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                break;
            case 61:
                intStack[stackTop++] = 63;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 62:
                intStack[stackTop++] = 87;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 63:
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = null;
                break;
            case 64: {
                stackTop--;
                Object value = objectStack[stackTop];
                objectStack[stackTop] = null;
                // Later pushes of slot 10 by cases 2, 27, 63 and 85 see this value instead of the
                // constructor argument.
                objectStack[10] = value;
            }
            break;
            case 65:
                intStack[stackTop++] = 17;
                break;
            case 66:
                intStack[stackTop++] = 0;
                intStack[stackTop++] = 0;
                break;
            case 67:
                objectStack[stackTop++] = objectStack[stackTop - 2];
                break;
            case 68:
                stackTop--;
                flag = objectStack[stackTop] == null ? 0 : 1;
                // 清除多余的引用
                objectStack[stackTop] = null;
                break;
            case 69: {
                // SWAP
                Object top = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = top;
            }
            break;
            case 70: {
                // DUP_X1
                Object top = objectStack[stackTop - 1];
                objectStack[stackTop] = top;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = top;
                stackTop++;
            }
            break;
            case 71: {
                intStack[stackTop++] = 0;
                // Moves the top object up one slot and puts the new 0 in its old slot, giving
                // array, index 0, element; the store below then pops all three. With the array at
                // slot 3 and the element at slot 4, array[0] receives the element and stackTop
                // ends at 3.
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                intStack[stackTop - 2] = intStack[stackTop - 1];
                // 数组元素赋值
                stackTop -= 3;
                // Throws NullPointerException for a null array, ClassCastException if the slot is
                // not an Object[], ArrayIndexOutOfBoundsException for a bad index and
                // ArrayStoreException if the element type does not fit the array.
                Object[] array = (Object[]) objectStack[stackTop];
                objectStack[stackTop] = null;
                int index = intStack[stackTop + 1];
                Object element = objectStack[stackTop + 2];
                objectStack[stackTop + 2] = null;
                array[index] = element;
            }
            break;
            case 72: {
                intStack[stackTop++] = 30;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                // The byte at index 30 replaces the array reference in the same slot,
                // sign-extended: a stored 0xFF becomes -1. An array shorter than 31 bytes throws
                // ArrayIndexOutOfBoundsException.
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
            }
            break;
            case 73:
                // The cast keeps the low 8 bits and sign-extends them: 200 becomes -56, and 256
                // becomes 0.
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
                // DUP
                intStack[stackTop++] = intStack[stackTop - 2];
                break;
            case 74:
                intStack[stackTop++] = 4;
                break;
            case 75:
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
                break;
            case 76:
                intStack[stackTop++] = 22;
                break;
            case 77: {
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
            }
            break;
            case 78:
                intStack[stackTop++] = 1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                break;
            case 79: {
                intStack[stackTop++] = 24;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                // PUSHI 1
                intStack[stackTop++] = 1;
            }
            break;
            case 80:
                stackTop--;
                // Subtracts then narrows to a byte, so 100 - (-100) yields -56 rather than 200.
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
                break;
            case 81: {
                intStack[stackTop++] = 44;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
            }
            break;
            case 82:
                objectStack[stackTop++] = objectStack[stackTop - 2];
                intStack[stackTop++] = 0;
                break;
            case 83: {
                stackTop -= 3;
                Object[] array = (Object[]) objectStack[stackTop];
                objectStack[stackTop] = null;
                int index = intStack[stackTop + 1];
                Object element = objectStack[stackTop + 2];
                objectStack[stackTop + 2] = null;
                array[index] = element;
            }
            break;
            case 84: {
                stackTop--;
                Object value = objectStack[stackTop];
                objectStack[stackTop] = null;
                objectStack[14] = value;
                // intStack[13] holds the fifth constructor argument only when that constructor
                // ran; otherwise it is 0 unless an operand push reached slot 13.
                intStack[stackTop++] = intStack[13];
            }
            break;
            case 85:
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = objectStack[12];
                break;
            case 86:
                // Swaps an object and the int above it across slots: the object at top-1 moves to
                // top, and the int at top moves down to top-1. Case 97 performs the reverse move.
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                intStack[stackTop - 2] = intStack[stackTop - 1];
                break;
            case 87: {
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
            }
            break;
            case 88:
                intStack[stackTop++] = 60;
                break;
            case 89:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                break;
            case 90: {
                intStack[stackTop++] = 22;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
            }
            break;
            case 91: {
                // SWAP
                Object top = objectStack[stackTop - 1];
                // Together with the pop, this drops the second object from the top and keeps the
                // top: [a, b] becomes [b].
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = top;
                // POP
                stackTop--;
                objectStack[stackTop] = null;
            }
            break;
            case 92:
                intStack[stackTop++] = 3;
                break;
            case 93: {
                // SWAP
                Object top = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = top;
                // PUSHI 2
                intStack[stackTop++] = 2;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                intStack[stackTop - 2] = intStack[stackTop - 1];
            }
            break;
            case 94: {
                // DUP_X1
                Object top = objectStack[stackTop - 1];
                // [a, b] becomes [b, a, b]; the swap that follows leaves [b, b, a].
                objectStack[stackTop] = top;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = top;
                stackTop++;
                // SWAP
                Object last = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = last;
            }
            break;
            case 95:
                intStack[stackTop++] = 1;
                // Inserts the pushed 1 beneath the previous top object: [arr, x] becomes [arr, 1,
                // x]. Case 98 does the same with 0.
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                intStack[stackTop - 2] = intStack[stackTop - 1];
                break;
            case 96: {
                stackTop -= 3;
                Object[] array = (Object[]) objectStack[stackTop];
                objectStack[stackTop] = null;
                int index = intStack[stackTop + 1];
                Object element = objectStack[stackTop + 2];
                objectStack[stackTop + 2] = null;
                array[index] = element;
                stackTop++;
                // After the store at base b, the object at b-1 is copied to b and also over b-2,
                // and b-1 takes the int from b-2; stackTop ends one above b. With b at 4, slot 3's
                // object goes to slots 4 and 2, slot 3's int becomes slot 2's int, and stackTop is
                // 5.
                Object value = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                objectStack[stackTop - 1] = value;
                intStack[stackTop - 2] = intStack[stackTop - 3];
                objectStack[stackTop - 3] = value;
            }
            break;
            case 97:
                intStack[stackTop - 1] = intStack[stackTop - 2];
                objectStack[stackTop - 2] = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                break;
            case 98:
                intStack[stackTop++] = 0;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = null;
                intStack[stackTop - 2] = intStack[stackTop - 1];
                break;
            case 99: {
                intStack[stackTop++] = 30;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                intStack[stackTop - 1] = (byte) intStack[stackTop - 1];
            }
            break;
            case 100: {
                intStack[stackTop++] = 22;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
            }
            break;
            case 101:
                intStack[stackTop++] = 24;
                break;
            case 102: {
                intStack[stackTop++] = 18;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                // A byte of -128 negates to 128, which an int holds without wrapping.
                intStack[stackTop - 1] = -intStack[stackTop - 1];
            }
            break;
            case 103:
                intStack[stackTop++] = 20;
                break;
            case 104:
                // Negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE.
                intStack[stackTop - 1] = -intStack[stackTop - 1];
                break;
            case 105: {
                stackTop -= 3;
                Object[] array = (Object[]) objectStack[stackTop];
                objectStack[stackTop] = null;
                int index = intStack[stackTop + 1];
                Object element = objectStack[stackTop + 2];
                objectStack[stackTop + 2] = null;
                array[index] = element;
                // Re-pushes the object just below the three popped slots, using the same
                // evaluation order as case 5.
                objectStack[stackTop++] = objectStack[stackTop - 2];
            }
            break;
            case 106: {
                stackTop -= 3;
                Object[] array = (Object[]) objectStack[stackTop];
                objectStack[stackTop] = null;
                int index = intStack[stackTop + 1];
                Object element = objectStack[stackTop + 2];
                objectStack[stackTop + 2] = null;
                array[index] = element;
                objectStack[stackTop++] = objectStack[stackTop - 2];
                intStack[stackTop++] = 2;
            }
            break;
            case 107: {
                // DUP_X2
                Object top = objectStack[stackTop - 1];
                objectStack[stackTop] = top;
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                objectStack[stackTop - 2] = objectStack[stackTop - 3];
                objectStack[stackTop - 3] = top;
                stackTop++;
            }
            break;
            case 108:
                objectStack[stackTop++] = objectStack[14];
                break;
            case 109:
                objectStack[stackTop++] = objectStack[11];
                break;
            case 110:
                intStack[stackTop++] = 30;
                break;
            case 111:
                // DUP
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 4;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 112: {
                intStack[stackTop++] = 10;
                stackTop--;
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((byte[]) value)[intStack[stackTop]];
                // PUSHI 1
                intStack[stackTop++] = 1;
            }
            break;
            case 113:
                intStack[stackTop++] = 16;
                break;
            case 114:
                intStack[stackTop++] = 73;
                break;
            case 115:
                intStack[stackTop++] = 51;
                break;
            case 116:
                intStack[stackTop++] = 51;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 117:
                // DUP
                intStack[stackTop++] = intStack[stackTop - 2];
                // PUSHI 0x80
                intStack[stackTop++] = 128;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                break;
            case 118: {
                stackTop--;
                Object value = objectStack[stackTop];
                objectStack[stackTop] = null;
                objectStack[11] = value;
            }
            break;
            case 119:
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                // POP
                stackTop--;
                objectStack[stackTop] = null;
                break;
            case 120:
                intStack[stackTop++] = 43;
                break;
            case 121:
                // PUSHI 4
                intStack[stackTop++] = 4;
                // PUSHI 2
                intStack[stackTop++] = 2;
                break;
            case 122:
                intStack[stackTop++] = 107;
                break;
            case 123:
                intStack[stackTop++] = 75;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 124:
                intStack[stackTop++] = 92;
                break;
            case 125: {
                objectStack[stackTop++] = null;
                // Pushing null and popping it straight back stores null into slot 10, which cases
                // 2, 27, 63 and 85 push afterwards.
                stackTop--;
                Object value = objectStack[stackTop];
                objectStack[stackTop] = null;
                objectStack[10] = value;
            }
            break;
            case 126:
                intStack[stackTop++] = 11;
                break;
            case 127:
                // DUP
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                break;
            case 128: {
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                // Throws NullPointerException for null and ClassCastException for anything but
                // int[]. The length is then popped, so only those checks remain in effect.
                intStack[stackTop - 1] = ((int[]) value).length;
                // POP
                stackTop--;
                objectStack[stackTop] = null;
            }
            break;
            case 129:
                intStack[stackTop++] = 31;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                // DUP
                stackTop++;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                break;
            case 130:
                intStack[stackTop++] = 3;
                break;
            case 131:
                intStack[stackTop++] = 4;
                break;
            case 132:
                intStack[stackTop++] = 76;
                break;
            case 133:
                intStack[stackTop++] = 19;
                break;
            case 134:
                intStack[stackTop++] = 117;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            case 135: {
                Object value = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) value).length;
            }
            break;
            case 136:
                intStack[stackTop++] = 37;
                break;
            case 137:
                intStack[stackTop++] = 99;
                break;
            case 138:
                intStack[stackTop++] = 7;
                break;
            case 139:
                intStack[stackTop++] = 89;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                break;
            default:
                return opCode;
        }
        return 0;
    }
}
